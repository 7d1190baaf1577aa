package kr.belrozo.minedex.client.gui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object MineDexScreen {
    /**
     * This is the minimum cell width in dp, not a fixed column count.
     */
    private const val CATEGORY_GRID_ITEM_SIZE = 44

    private val ColorBorder = Color(0xFF3E4C66)
    private val ColorTextSub = Color(0xFF8B9BB4)

    @Composable
    private fun CategoryPanel(
        categoryProgress: Pair<Int, Int>,
        filteredItems: List<ItemStack>,
        dataVersion: MutableState<Int>,
        selectedItem: MutableState<ItemStack?>,
    ) {
        Column(modifier = Modifier.padding(6.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(text = "목록", color = ColorTextSub, fontSize = 12.sp)
                // Pair compares by value, so the count text is only rebuilt when completed or
                // total actually changes, not on every recomposition with an equal pair.
                key(categoryProgress) {
                    val (completed, total) = categoryProgress

                    Text(
                        text = "완료: $completed / $total",
                        color = ColorTextSub,
                        fontSize = 12.sp,
                    )
                }
            }
            // weight(1f) gives this box whatever height the header row leaves, so the lazy grid
            // inside gets a bounded height instead of measuring against an unbounded Column.
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.20f), RoundedCornerShape(4.dp))
                        .border(1.dp, ColorBorder, RoundedCornerShape(4.dp))
                        .padding(4.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Rebuild the list content whenever the data version or the filtered items change
                key(dataVersion.value, filteredItems) {
                    // With no items, a centred placeholder message is shown instead of an empty
                    // grid.
                    if (filteredItems.isEmpty()) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = "표시할 아이템이 없습니다.",
                                color = ColorTextSub.copy(alpha = 0.5f),
                                fontSize = 13.sp,
                            )
                        }
                    } else {
                        // Adaptive fits as many columns of at least 44dp as the width allows and
                        // stretches them to fill it. For example, a 200dp panel leaves 188dp after
                        // the paddings, and (188 + 4) / (44 + 4) gives 4 columns.
                        LazyVerticalGrid(
                            columns = GridCells.Adaptive(CATEGORY_GRID_ITEM_SIZE.dp),
                            contentPadding = PaddingValues(2.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                            gridContent(filteredItems, selectedItem)
                        }
                    }
                }
            }
        }
    }
}
