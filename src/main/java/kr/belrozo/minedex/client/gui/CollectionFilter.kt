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
