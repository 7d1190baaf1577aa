/*
 * Orders map entries by their integer key in ascending order, ignoring the values.
 */
package kr.belrozo.minedex.client.gui

class DetailPanelSortedByKey<T> : Comparator<Map.Entry<Int, T>> {
    override fun compare(a: Map.Entry<Int, T>, b: Map.Entry<Int, T>): Int = compareValues(a.key, b.key)
}
