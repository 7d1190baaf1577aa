package kr.belrozo.minedex.client.gui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import dev.aperso.composite.component.Components
import kr.belrozo.minedex.data.Category
import kr.belrozo.minedex.data.CollectionItem
import kr.belrozo.minedex.manager.client.ClientDexManager
import net.minecraft.class_1799
import net.minecraft.class_310

@Suppress("SameParameterValue")
class MineDexScreen {
    companion object {
        // Color constants
        private val ColorItem = Color(0xFF252A36)         // Item card background
        private val ColorTextSub = Color(0xFF8B9BB4)      // Subtext color
        private val ColorAccent = Color(0xFF4A6588)       // Selected border
        private val ColorBorder = Color(0xFF3E4C66)       // Panel border
        private val ColorSuccess = Color(0xFF66BB6A)      // Completion color
    }

    // Item slot (with border + success checkmark)
    // - Complete: shows 1 + checkmark icon
    // - Incomplete: shows remaining amount
    // - Hover: border changes color
    @Composable
    private fun ItemSlot(
        item: CollectionItem,
        currentAmount: Int,
        isSelected: Boolean,
        onClick: () -> Unit,
    ) {
        // Per-slot state that survives recomposition. The pointer handler below writes it.
        var isHovered by remember { mutableStateOf(false) }
        // Amounts above the requirement still count as complete.
        val isComplete = currentAmount >= item.requiredAmount

        // Selection outranks hover, so a hovered selected slot keeps the accent border.
        val borderColor = when {
            isSelected -> ColorAccent
            isHovered -> ColorTextSub
            else -> ColorBorder
        }

        // 렌더링용 스택 복사
        val displayStack =
            remember(
                item.itemStack,
                currentAmount,
                item.requiredAmount,
                isComplete,
            ) {
                item.itemStack.method_7972().apply {
                    if (isComplete) {
                        // 100% complete: show only 1
                        method_7939(1)
                    } else {
                        // Incomplete: show remaining (1 if remaining is 0 or less)
                        val remaining = item.requiredAmount - currentAmount
                        // This branch runs only when currentAmount is below requiredAmount. For
                        // example, required 16 and current 10 gives 6.
                        method_7939(if (remaining > 0) remaining else 1)
                    }
                }
            }
        // Remembered pointer handler that tracks the hover state
        val handler: PointerInputEventHandler =
            remember {
                // Remembered without keys, so pointerInput(Unit, handler) keeps one handler and
                // one coroutine for the slot's lifetime. The loop only ends when that coroutine is
                // cancelled, as the modifier leaves composition.
                PointerInputEventHandler {
                    awaitPointerEventScope {
                        while (true) {
                            val ev = awaitPointerEvent()
                            isHovered =
                                when (ev.type) {
                                    PointerEventType.Enter -> true
                                    // Events other than Enter and Exit keep the previous hover
                                    // value.
                                    PointerEventType.Exit -> false
                                    else -> isHovered
                                }
                        }
                    }
                }
            }

        // Item slot container
        Box(
            Modifier
                .aspectRatio(1f)
                .background(ColorItem, RoundedCornerShape(4.dp))
                .border(1.dp, borderColor, RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp))
                .pointerInput(Unit, handler)
                .clickable(onClick = onClick)
                .padding(4.dp),
            contentAlignment = Alignment.Center,
        ) {
            Components.Item(displayStack, Modifier.Companion.size(24.dp), showDecorations = true)

            // Complete icon
            if (isComplete) {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(14.dp),
                    tint = ColorSuccess,
                )
            }
        }
    }

    // Get player inventory count
    private fun getPlayerItemCount(targetStack: class_1799): Int {
        // With no field_1724 the count is 0, so every item shows as incomplete.
        val player = class_310.method_1551().field_1724 ?: return 0
        var count = 0
        for (i in 0 until player.method_31548().method_5439()) {
            val stack = player.method_31548().method_5438(i)
            // Empty slots are skipped, and stacks match on method_7909 alone. Amounts from every
            // matching slot are summed.
            if (!stack.method_7960() && stack.method_7909() == targetStack.method_7909()) {
                count += stack.method_7947()
            }
        }
        return count
    }

    // Register callback for dex data updates
    // Increment dataVersion when the data updates to trigger recomposition
    // Clear the callback when disposed
    private fun DisposableEffectScope.createDataEffect(dataVersion: MutableState<Int>): DisposableEffectResult {
        // Only one callback is held, so registering here replaces any earlier one. Bumping
        // dataVersion changes state that readers observe, which makes them recompose.
        ClientDexManager.onDataUpdateCallback = Runnable { dataVersion.value++ }
        // Disposal sets the shared slot to null whatever it holds at that moment.
        return onDispose {
            ClientDexManager.onDataUpdateCallback = null
        }
    }

    // Select the category and clear the item selection and search text
    private fun resetSelection(
        category: Category,
        selectedCategory: MutableState<Category>,
        selectedItem: MutableState<CollectionItem?>,
        searchText: MutableState<String>,
    ) {
        // The search text resets to empty along with the category change.
        selectedCategory.value = category
        selectedItem.value = null
        searchText.value = ""
    }
}
