package kr.belrozo.minedex.client.gui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Composable list of collection filter buttons, one row per filter, where the selected
// filter is drawn in the accent colour.
class MineDexScreen {

    companion object {
        // visual palette (ARGB ints kept as Color)
        private val ColorTextMain    = Color(0xFFE0E0E0)
        private val ColorAccent      = Color(0xFF4A6588)
    }

    /**
     * label is only display text. Selection compares enum values, so a label can change without
     * affecting which filter is current.
     */
    private enum class CollectionFilter(
        val label: String,
    ) {
        ALL("ALL"),
        DISCOVERED("DISCOVERED"),
        UNDISCOVERED("UNDISCOVERED"),
        REWARD("REWARD"),
    }

    private fun selectFilter(
        filter: CollectionFilter,
        currentFilter: MutableState<CollectionFilter>,
        isFilterExpanded: MutableState<Boolean>,
    ) {
        currentFilter.value = filter
        // Picking any filter closes the list, even a tap on the filter that is already current.
        isFilterExpanded.value = false
    }

    @Composable
    private fun FilterList(
        currentFilter: MutableState<CollectionFilter>,
        isFilterExpanded: MutableState<Boolean>,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow the declaration order of CollectionFilter, so a new constant appears in
            // the list with no other change.
            CollectionFilter.entries.forEach { filter ->
                val isCurrent = currentFilter.value == filter
                // clickable comes before padding, so the 8dp padding is part of the full-width tap
                // target.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { selectFilter(filter, currentFilter, isFilterExpanded) }
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The text colour is the only mark of the current filter.
                    Text(
                        text = filter.label,
                        color = if (isCurrent) ColorAccent else ColorTextMain,
                        fontSize = 12.sp,
                    )
                }
            }
        }
    }
}
