package kr.belrozo.minedex.client.gui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kr.belrozo.minedex.data.Category

internal object MineDexScreen {

    private val ColorTextMain = Color(0xFFE0E0E0)
    private val ColorTextSub = Color(0xFF8B9BB4)

    @Composable
    private fun CategoryChip(category: Category, isSelected: Boolean) {
        Box(
            modifier = Modifier.padding(horizontal = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // Only the selected chip is white and bold. The others use the dimmer sub color.
            Text(
                text = category.name,
                color = if (isSelected) Color.White else ColorTextSub,
                fontSize = 13.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }

    private fun onSearchTextChanged(searchText: MutableState<String>, text: String) {
        searchText.value = text
    }

    // Measures the content without a height limit and reports a zero-size layout
    private fun MeasureScope.measureUnboundedHeight(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Only the height limit is lifted. Width limits still come from the parent, so the content
        // may grow taller than its given space.
        val looseConstraints = constraints.copy(maxHeight = Constraints.Infinity)
        val placeable = measurable.measure(looseConstraints)
        // Reporting a 0x0 size means the parent reserves no room, so the content draws over what
        // follows instead of pushing it down.
        return layout(0, 0) {
            placeable.place(0, 0)
        }
    }

    private fun selectFilter(
        filter: CollectionFilter,
        currentFilter: MutableState<CollectionFilter>,
        isFilterExpanded: MutableState<Boolean>,
    ) {
        currentFilter.value = filter
        // Collapsing after the choice lets one tap both apply the filter and close the list.
        isFilterExpanded.value = false
    }

    @Composable
    private fun FilterHeader(
        currentFilter: MutableState<CollectionFilter>,
        isFilterExpanded: MutableState<Boolean>,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = currentFilter.value.label, color = ColorTextMain, fontSize = 12.sp)
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.rotate(if (isFilterExpanded.value) 180f else 0f),
                tint = ColorTextSub
            )
        }
    }

}
