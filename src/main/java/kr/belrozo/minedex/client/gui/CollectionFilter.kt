/*
 * Defines the four collection filter choices, each with a display label.
 */
package kr.belrozo.minedex.client.gui

enum class CollectionFilter(
    val label: String,
) {
    ALL("전체"),
    COLLECTED("완료"),
    IN_PROGRESS("진행중"),
    UNCOLLECTED("미수집"),
    ;
}
