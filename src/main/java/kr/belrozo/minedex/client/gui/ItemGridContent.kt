/*
 * Draws one lazy-grid cell for the item at an index. It marks the cell selected when the item
 * equals the shared selected-item state, and it wires a click that writes the item into that
 * state.
 */
package kr.belrozo.minedex.client.gui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import kr.belrozo.minedex.data.CollectionItem

class ItemGridContent(
    private val items: List<CollectionItem>,
    private val selectedItem: MutableState<CollectionItem?>,
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        val item = items[index]
        val currentAmount = item.currentAmount
        val selected = selectedItem.value == item
        // Keyed on the item, so one action instance is reused across recompositions until this
        // slot holds a different item.
        val onClick = remember(item) { SelectItemAction(item, selectedItem) }
        MineDexScreen.ItemSlot(item, currentAmount, selected, onClick)
    }
}
