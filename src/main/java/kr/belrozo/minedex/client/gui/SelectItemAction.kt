/*
 * Click action that writes its own item into the shared selected-item state, replacing any earlier
 * selection.
 */
package kr.belrozo.minedex.client.gui

import androidx.compose.runtime.MutableState

import kr.belrozo.minedex.data.CollectionItem

internal class SelectItemAction(
    private val item: CollectionItem,
    private val selectedItem: MutableState<CollectionItem?>,
) : () -> Unit {
    override fun invoke() {
        selectedItem.value = item
    }
}
