package kr.belrozo.minedex.client.gui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kr.belrozo.minedex.data.Category
import kr.belrozo.minedex.data.CollectionItem
import kr.belrozo.minedex.manager.client.ClientDexManager

object MineDexScreen {

    private val ColorAccent = Color(0xFF4A6588)

    private fun submitAmount(selectedItem: MutableState<CollectionItem?>, amount: Int) {
        // With no item selected, the amount is dropped and nothing is submitted.
        selectedItem.value?.let { ClientDexManager.submitItem(it, amount) }
    }

    private fun claimRewardFor(
        selectedCategory: MutableState<Category?>,
        threshold: Int
    ) {
        // With no category selected, no reward claim is sent; otherwise only the category name and
        // the threshold are passed on.
        selectedCategory.value?.let {
            ClientDexManager.claimReward(it.name, threshold)
        }
    }

    @Composable
    private fun categoryList(
        categories: List<Category>,
        selectedCategory: MutableState<Category?>,
        selectedItem: MutableState<CollectionItem?>,
        searchText: MutableState<String>
    ) {
        Column(
            modifier = Modifier
                .padding(8.dp)
                .verticalScroll(rememberScrollState())
        ) {
            categories.forEach { category ->
                val isSelected = selectedCategory.value == category
                // Keyed on the category so each row keeps the same click lambda across
                // recompositions; the selection states are still read only when clicked.
                val onClick = remember(category) {
                    { onCategoryClick(category, selectedCategory, selectedItem, searchText) }
                }

                Surface(
                    onClick = onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    shape = RoundedCornerShape(4.dp),
                    color = if (isSelected) ColorAccent else Color.Transparent
                ) {
                    categoryItemContent(category, isSelected)
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }

    // Keyed so the panel is rebuilt whenever the selection or the data version changes.
    @Composable
    private fun detailSection(
        selectedCategory: MutableState<Category?>,
        selectedItem: MutableState<CollectionItem?>,
        dataVersion: MutableState<Int>
    ) = key(selectedCategory.value, selectedItem.value, dataVersion.value) {
        val item = selectedItem.value
        val category = selectedCategory.value

        // Both lambdas are remembered without keys, so they read the state holders at call time
        // and always see the current selection, not the one present when they were created.
        val onClaim = remember { { amount: Int -> submitAmount(selectedItem, amount) } }
        val onRewardClaim = remember { { threshold: Int -> claimRewardFor(selectedCategory, threshold) } }

        DetailPanel(item, category, onClaim, onRewardClaim)
    }
}
