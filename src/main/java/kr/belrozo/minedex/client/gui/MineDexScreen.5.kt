package kr.belrozo.minedex.client.gui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kr.belrozo.minedex.data.CollectionItem

import net.minecraft.class_1792

public object MineDexScreen {
    private val ColorTextMain = Color(0xFFE0E0E0)

    private val ColorTextSub = Color(0xFF8B9BB4)

    private val ColorAccent = Color(0xFF4A6588)

    @Composable
    private fun SearchBar(
        searchText: MutableState<String>,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ColorTextSub
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Weight gives the field all remaining width, which keeps the clear icon pinned to the
            // right end.
            Box(modifier = Modifier.weight(1f)) {
                // Placeholder shown while the search field is empty
                if (currentSearchText(searchText).isEmpty()) {
                    // Box stacks children in order, so the placeholder sits under the text field
                    // and the cursor stays visible over it.
                    Text(
                        text = "아이템 검색...",
                        color = ColorTextSub.copy(alpha = 0.5f),
                        fontSize = 13.sp
                    )
                }
                BasicTextField(
                    value = currentSearchText(searchText),
                    onValueChange = remember { { onSearchTextChanged(searchText, it) } },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = ColorTextMain,
                        fontSize = 13.sp,
                    ),
                    cursorBrush = SolidColor(ColorAccent),
                    singleLine = true
                )
            }
            // Clear button, only when there is text to clear
            if (currentSearchText(searchText).isNotEmpty()) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(onClick = remember { { updateSearchText(searchText, "") } }),
                    tint = ColorTextSub
                )
            }
        }
    }

    /**
     * Lazy grid keys must be unique within one list, and this key depends only on the stack's
     * item, so two entries holding the same item would collide.
     */
    private fun itemKey(item: CollectionItem): Any = class_1792.method_7880(item.itemStack.method_7909())

    private fun LazyGridScope.addItems(
        filteredItems: List<CollectionItem>,
        selectedItem: MutableState<CollectionItem?>,
    ) {
        items(
            filteredItems,
            key = { item -> itemKey(item) }
        ) { _ ->
        }
    }
}
