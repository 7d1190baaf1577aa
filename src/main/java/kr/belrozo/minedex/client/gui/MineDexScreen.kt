/*
 * Renders the collection screen as Compose UI, wrapped in a ComposeScreen by create.
 * MineDexContent owns the remembered state: selected category, selected item, search text, current
 * filter, whether the filter menu is open, and a dataVersion counter. It derives the filtered item
 * list and the category progress from that state and passes them to a left category list, a centre
 * search bar, filter dropdown and item grid, and a right detail panel. While the content is
 * composed, ClientDexManager's update callback increments dataVersion. That re-runs the remembered
 * derivations and re-keys the grid and detail panel, so they read fresh amounts. Submitting items,
 * claiming a reward and checking the inventory each hand the current selection to
 * ClientDexManager.
 */
package kr.belrozo.minedex.client.gui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import dev.aperso.composite.component.Components
import dev.aperso.composite.core.ComposeScreen

import kr.belrozo.minedex.data.Category
import kr.belrozo.minedex.data.CollectionItem
import kr.belrozo.minedex.manager.client.ClientDexManager
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_310

/**
 * Compose UI 기반의 도감 메인 화면입니다.
 */
@Suppress("SameParameterValue")
object MineDexScreen {
    // 색상 테마 상수
    private val ColorBgDim = Color.Black.copy(alpha = 0.7f)
    /**
     * Background of the side panels, the filter menu and the reward icon box, and the disabled
     * colour of the claim button.
     */
    private val ColorPanel = Color(0xFF1E232E)
    // Color constants
    private val ColorItem = Color(0xFF252A36)         // Item card background
    // visual palette (ARGB ints kept as Color)
    private val ColorTextMain = Color(0xFFE0E0E0)
    // 컬러 팔레트
    private val ColorTextSub = Color(0xFF8B9BB4)      // Subtext color
    /**
     * Used for the selected category row, the selected slot border, the progress bar while
     * incomplete, the submit button, the search cursor and the current filter in FilterList.
     */
    private val ColorAccent = Color(0xFF4A6588)       // Selected border
    private val ColorBorder = Color(0xFF3E4C66)       // Panel border
    private val ColorSuccess = Color(0xFF66BB6A)      // Completion color
    /**
     * Used here only to turn the player's own count red when it is zero.
     */
    private val ColorError = Color(0xFFE57373)

    /**
     * Minimum column width in dp for GridCells.Adaptive, which fits as many columns as this width
     * plus the 4dp spacing allows. A 300dp-wide grid gives (300 + 4) / (44 + 4), about 6.3, so 6
     * columns, and the spare width is shared among them.
     */
    private const val CATEGORY_GRID_ITEM_SIZE = 44

    @JvmStatic
    fun create(categories: List<Category>): ComposeScreen {
        return ComposeScreen {
            MineDexContent(categories)
        }
    }

    /**
     * Stateless view of one item and the category's next reward. It reads only its parameters,
     * ClientDexManager's claimed flags and the player inventory, and reports clicks through the
     * two callbacks. The top Box takes all height left over through weight(1f), which pins the
     * reward section to the bottom of the panel.
     */
    @Composable
    private fun DetailPanel(
        item: CollectionItem?,
        category: Category?,
        onSubmit: (Int) -> Unit,
        onRewardClaim: (Int) -> Unit
    ) {
        // Counts the items whose current amount has reached the required amount; a null category
        // gives 0. The reward goal below is compared against this count.
        val completedItemCount = category?.items()?.count { it.currentAmount >= it.requiredAmount } ?: 0

        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.weight(1f).fillMaxWidth()
            ) {
                // With no item selected, the upper area shows only an info icon and a prompt,
                // while the reward section below still renders for the category.
                if (item != null) {
                    val isComplete = item.currentAmount >= item.requiredAmount
                    // The inventory is scanned once per item object. The keyed DetailPanel wrapper
                    // rebuilds this panel when dataVersion changes, so the scan also reruns then.
                    // A change to the inventory alone does not rescan while the item and the
                    // wrapper keys stay the same.
                    val playerItemCount = remember(item) { getPlayerItemCount(item.itemStack) }
                    val remainingNeeded = item.requiredAmount - item.currentAmount
                    // Submits what is still needed, capped by what the player holds. Needing 24
                    // with 10 held gives 10, with 50 held gives 24. A complete item gives 0, so a
                    // negative `remainingNeeded` from an over-filled item never reaches `onSubmit`.
                    val submitAmount = if (isComplete) 0 else minOf(remainingNeeded, playerItemCount)
                    // Truncates rather than rounds, so progress 0.456 shows 45% and 0.999 shows
                    // 99%.
                    val percentage = (item.progress * 100).toInt()

                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // 72dp framed box centring a 48dp render of the item. The third
                            // argument is the same flag ItemSlot passes by name as
                            // showDecorations.
                            Box(
                                modifier = Modifier.size(72.dp).background(
                                    color = ColorItem,
                                    shape = RoundedCornerShape(4.dp)
                                ).border(
                                    width = 1.dp,
                                    color = ColorBorder,
                                    shape = RoundedCornerShape(4.dp)
                                ),
                                contentAlignment = Alignment.Center
                            ) {
                                Components.Item(
                                    item.itemStack,
                                    Modifier.size(48.dp),
                                    true
                                )
                            }

                            Spacer(Modifier.width(16.dp))

                            Column(
                                modifier = Modifier.weight(1f)
                            ) {
                                // The display name comes from method_7964().string and may wrap to
                                // two lines at a 20sp line height.
                                Text(
                                    text = item.itemStack.method_7964().string,
                                    color = ColorTextMain,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    maxLines = 2,
                                    lineHeight = 20.sp
                                )

                                Spacer(Modifier.height(8.dp))

                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    Text(
                                        text = "진행도",
                                        color = ColorTextSub,
                                        fontSize = 11.sp
                                    )

                                    Text(
                                        text = "$percentage%",
                                        color = ColorTextSub,
                                        fontSize = 11.sp
                                    )
                                }

                                Spacer(Modifier.height(4.dp))

                                // The bar switches to the success colour once the item is
                                // complete, and uses the accent colour otherwise.
                                LinearProgressIndicator(
                                    progress = { item.progress },
                                    modifier = Modifier.fillMaxWidth().height(6.dp),
                                    color = if (isComplete) ColorSuccess else ColorAccent,
                                    trackColor = ColorItem,
                                    strokeCap = StrokeCap.Round
                                )

                                Spacer(Modifier.height(4.dp))

                                // Shows the raw counts, so an over-filled item reads for example
                                // 70 / 64.
                                Text(
                                    text = "${item.currentAmount} / ${item.requiredAmount}",
                                    color = ColorTextMain,
                                    fontSize = 12.sp,
                                    modifier = Modifier.align(Alignment.End),
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }

                        Spacer(Modifier.height(12.dp))

                        // Turns red when the player holds none of the item, which is also the case
                        // where submitting is disabled.
                        Text(
                            text = "내 보유량: ${playerItemCount}개",
                            color = if (playerItemCount > 0) ColorTextSub else ColorError,
                            fontSize = 12.sp,
                            modifier = Modifier.align(Alignment.End)
                        )

                        Spacer(Modifier.height(16.dp))

                        // Submitting needs an incomplete item and at least one held item. Needing
                        // 24 with 0 held gives submitAmount 0, which disables the button.
                        val canSubmit = !isComplete && submitAmount > 0

                        val colors = ButtonDefaults.buttonColors(
                            containerColor = ColorAccent,
                            disabledContainerColor = ColorBorder
                        )

                        // The click sends the submitAmount computed during this composition. A
                        // data update re-keys the panel, so the next composition recomputes the
                        // amount.
                        Button(
                            onClick = { onSubmit(submitAmount) },
                            modifier = Modifier.fillMaxWidth().height(46.dp),
                            enabled = canSubmit,
                            shape = RoundedCornerShape(4.dp),
                            colors = colors
                        ) {
                            // A complete item shows a disabled button labelled as collected
                            // instead of the submit label.
                            Text(if (isComplete) "수집 완료" else "제출")
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = Icons.Default.Info,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = ColorTextSub.copy(alpha = 0.3f)
                        )

                        Spacer(Modifier.height(12.dp))

                        Text(
                            text = "아이템을 선택해주세요.",
                            color = ColorTextSub,
                            fontSize = 14.sp
                        )
                    }
                }
            }

            Spacer(Modifier.height(8.dp))

            HorizontalDivider(color = ColorBorder)

            Spacer(Modifier.height(4.dp))

            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = "카테고리 보상",
                    color = ColorTextMain,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(10.dp))

                // Rewards are only shown when a category is selected and its rewards() map has
                // entries. The map keys are completion thresholds, compared below with
                // completedItemCount.
                if (category != null && category.rewards().isNotEmpty()) {

                    // Sorting ascending by threshold makes rewards unlock lowest first. Keys {10,
                    // 5, 20} sort to 5, 10, 20, and with 5 already claimed the target becomes 10.
                    val sortedRewards = category.rewards().entries.sortedBy { it.key }
                    // First unclaimed reward; once every reward is claimed, the last one is shown
                    val nextReward = sortedRewards.firstOrNull { !ClientDexManager.isRewardClaimed(category.name(), it.key) }
                    val displayTarget = nextReward ?: sortedRewards.last()

                    val goal = displayTarget.key
                    val rewardData = displayTarget.value

                    // Rebuilt only when the reward entry changes. The `!!` throws a
                    // NullPointerException if field_1687 of class_310.method_1551() is null at
                    // that moment.
                    val rewardStack = remember(rewardData) {
                        rewardData.getStack(class_310.method_1551().field_1687!!.method_30349())
                    }

                    // With 7 items completed and a goal of 10, this is false and the status reads
                    // "7 / 10 완료".
                    val isAchieved = completedItemCount >= goal
                    // Only true when firstOrNull found no unclaimed reward, that is, every
                    // threshold in the category is claimed and the last one is on display.
                    val isAlreadyClaimed = nextReward == null

                    // The card's border turns to the success colour exactly when the claim button
                    // is enabled.
                    Row(
                        modifier = Modifier.fillMaxWidth().background(
                            color = ColorItem,
                            shape = RoundedCornerShape(4.dp)
                        ).border(
                            width = 1.dp,
                            color =
                                if (isAchieved && !isAlreadyClaimed) ColorSuccess
                                else ColorBorder,
                            shape = RoundedCornerShape(4.dp)
                        ).padding(8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier.size(36.dp).background(
                                    color = ColorPanel,
                                    shape = RoundedCornerShape(4.dp)
                                ).padding(2.dp)
                            ) {
                                Components.Item(
                                    rewardStack,
                                    Modifier.fillMaxSize()
                                )
                            }

                            Spacer(Modifier.width(10.dp))

                            Column {
                                Text(
                                    text = "카테고리 보상",
                                    color = ColorTextMain,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                )

                                // Once everything is claimed, the text changes to a finished label
                                // in the muted colour. Otherwise it shows the count against the
                                // goal, green when reached.
                                Text(
                                    text = if (isAlreadyClaimed) "수령 완료" else "$completedItemCount / $goal 완료",
                                    color = if (isAlreadyClaimed) ColorTextSub else if (isAchieved) ColorSuccess else ColorTextSub,
                                    fontSize = 11.sp
                                )
                            }
                        }

                        // Claiming needs the goal met and an unclaimed target. The all-claimed
                        // case is excluded because its target is the last reward.
                        val canClaim =
                            isAchieved && !isAlreadyClaimed

                        val colors = ButtonDefaults.buttonColors(
                            containerColor = ColorSuccess,
                            disabledContainerColor = ColorPanel
                        )

                        // Passes the threshold key, not an index, so the receiver identifies the
                        // reward by the same number the map is keyed by.
                        Button(
                            onClick = { onRewardClaim(goal) },
                            modifier = Modifier.height(32.dp),
                            enabled = canClaim,
                            shape = RoundedCornerShape(4.dp),
                            colors = colors,
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
                        ) {
                            Text(if (isAlreadyClaimed) "수령 완료" else "수령", fontSize = 12.sp)
                        }
                    }
                } else {
                    // Covers both a null category and a category whose reward map is empty.
                    Text(
                        text = "보상 없음",
                        color = ColorTextSub,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }

    // Item slot (with border + success checkmark)
    // - Complete: shows 1 + checkmark icon
    // - Incomplete: shows remaining amount
    // - Hover: border changes color
    @Composable
    internal fun ItemSlot(
        item: CollectionItem,
        currentAmount: Int,
        isSelected: Boolean,
        onClick: () -> Unit,
    ) {
        // Hover state is local to each slot and is written only by the pointer handler below.
        var isHovered by remember { mutableStateOf(false) }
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
                // Recomputed when the stack, the current or required amount, or completion
                // changes. Complete slots pass 1 to method_7939. Incomplete ones pass what is
                // still missing, so required 64 with 40 collected passes 24.
                item.itemStack.method_7972().apply {
                    if (isComplete) {
                        // 100% complete: show only 1
                        method_7939(1)
                    } else {
                        // Incomplete: show remaining (1 if remaining is 0 or less)
                        val remaining = item.requiredAmount - currentAmount
                        method_7939(if (remaining > 0) remaining else 1)
                    }
                }
            }
        // Remembered pointer handler that tracks the hover state
        val handler: PointerInputEventHandler =
            remember {
                // Remembered without keys, so pointerInput(Unit, handler) keeps one coroutine for
                // the life of the slot. The loop ends only when that coroutine is cancelled as the
                // slot leaves composition.
                PointerInputEventHandler {
                    awaitPointerEventScope {
                        while (true) {
                            val ev = awaitPointerEvent()
                            // Only Enter and Exit change the flag. Moves, presses and other events
                            // reassign the current value.
                            isHovered =
                                when (ev.type) {
                                    PointerEventType.Enter -> true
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
            // The render is 24dp inside a square slot whose size comes from the grid column width
            // through aspectRatio(1f).
            Components.Item(displayStack, Modifier.size(24.dp), showDecorations = true)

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
        // Returns 0 when field_1724 is null.
        val player = class_310.method_1551().field_1724 ?: return 0
        var count = 0
        // Walks every slot index from 0 up to method_5439() and sums method_7947() of matching
        // stacks. Stacks of 64 and 10 give 74. Matching compares only method_7909() results, so
        // stacks differing in any other data still count.
        for (i in 0 until player.method_31548().method_5439()) {
            val stack = player.method_31548().method_5438(i)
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
        // ClientDexManager holds a single callback slot. Assigning replaces whatever was there,
        // and onDispose sets it to null. With two screens composed at once, the later one takes
        // the slot and the first disposal clears it for both.
        ClientDexManager.onDataUpdateCallback = Runnable { dataVersion.value++ }
        return onDispose {
            ClientDexManager.onDataUpdateCallback = null
        }
    }

    // Select the category and clear the item selection and search text
    private fun resetSelection(
        category: Category,
        selectedCategory: MutableState<Category?>,
        selectedItem: MutableState<CollectionItem?>,
        searchText: MutableState<String>,
    ) {
        // Clearing the item stops the detail panel from showing an item of the previous category.
        // Clearing the search makes the new category open unfiltered by text.
        selectedCategory.value = category
        selectedItem.value = null
        searchText.value = ""
    }

    @Composable
    private fun CategoryChip(category: Category, isSelected: Boolean) {
        Box(
            modifier = Modifier.padding(horizontal = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The label uses the category's name; the rest of the UI shows no other text for a
            // category.
            Text(
                text = category.name,
                color = if (isSelected) Color.White else ColorTextSub,
                fontSize = 13.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }

    /**
     * Single write point for the search state, used by both the text field and the clear icon.
     */
    private fun onSearchTextChanged(searchText: MutableState<String>, text: String) {
        searchText.value = text
    }

    /**
     * Reading through this helper inside a composable subscribes that scope to searchText, so
     * typing recomposes the placeholder and the clear icon.
     */
    private fun currentSearchText(searchText: MutableState<String>): String = searchText.value

    // Measures the content without a height limit and reports a zero-size layout
    private fun MeasureScope.measureUnboundedHeight(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Only the maximum height is lifted; the incoming minimum height and both width bounds are
        // kept. Laying out as 0 by 0 makes the parent reserve no space, and the content is placed
        // at the origin and drawn past that empty box.
        val looseConstraints = constraints.copy(maxHeight = Constraints.Infinity)
        val placeable = measurable.measure(looseConstraints)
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
        // Picking any filter closes the list, even a tap on the filter that is already current.
        isFilterExpanded.value = false
    }

    @Composable
    private fun FilterHeader(
        currentFilter: MutableState<CollectionFilter>,
        isFilterExpanded: MutableState<Boolean>,
    ) {
        // Shows the current filter's label with an arrow that is turned 180 degrees while the list
        // is expanded.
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

    // Composable list of collection filter buttons, one row per filter, where the selected
    // filter is drawn in the accent colour.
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
            // Rows follow CollectionFilter.entries in declaration order, and each row's click goes
            // through selectFilter.
            CollectionFilter.entries.forEach { filter ->
                val isCurrent = currentFilter.value == filter
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { selectFilter(filter, currentFilter, isFilterExpanded) }
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = filter.label,
                        color = if (isCurrent) ColorAccent else ColorTextMain,
                        fontSize = 12.sp,
                    )
                }
            }
        }
    }

    @Composable
    private fun SearchBox(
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
            // weight(1f) gives the field all width left between the search icon and the clear
            // icon. The placeholder sits in the same Box at the same origin, so it shows beneath
            // the empty field.
            Box(modifier = Modifier.weight(1f)) {
                // Placeholder shown while the search field is empty
                if (currentSearchText(searchText).isEmpty()) {
                    Text(
                        text = "아이템 검색...",
                        color = ColorTextSub.copy(alpha = 0.5f),
                        fontSize = 13.sp
                    )
                }
                // The lambda is remembered without keys. It captures the searchText MutableState
                // object, which MineDexContent itself remembers, so the captured reference stays
                // the one the screen reads.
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
                // Setting the text to empty also hides this icon and brings back the placeholder
                // on the next composition.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(onClick = remember { { onSearchTextChanged(searchText, "") } }),
                    tint = ColorTextSub
                )
            }
        }
    }

    /**
     * The grid key is the number class_1792.method_7880 returns for the stack's method_7909()
     * value. Lazy grid keys must be unique within the list, so this relies on each entry of a
     * category having a distinct value there.
     */
    private fun itemKey(item: CollectionItem): Any = class_1792.method_7880(item.itemStack.method_7909())

    private fun LazyGridScope.addItems(
        filteredItems: List<CollectionItem>,
        selectedItem: MutableState<CollectionItem?>,
    ) {
        // Each cell is drawn by ItemGridContent, given the filtered list, the shared selection
        // state and the item's position. That position is found with indexOf on the same list.
        items(
            filteredItems,
            key = { item -> itemKey(item) }
        ) { item ->
            with(ItemGridContent(filteredItems, selectedItem)) { Content(filteredItems.indexOf(item)) }
        }
    }

    @Composable
    private fun GridPanel(
        categoryProgress: Pair<Int, Int>,
        filteredItems: List<CollectionItem>,
        dataVersion: MutableState<Int>,
        selectedItem: MutableState<CollectionItem?>,
    ) {
        // Header row with the category totals above a framed area that takes the rest of the panel
        // height.
        Column(modifier = Modifier.padding(6.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(text = "목록", color = ColorTextSub, fontSize = 12.sp)
                // key restarts the counter text's group whenever the (completed, total) pair
                // changes.
                key(categoryProgress) {
                    val (completed, total) = categoryProgress

                    Text(
                        text = "완료: $completed / $total",
                        color = ColorTextSub,
                        fontSize = 12.sp,
                    )
                }
            }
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
                    // Empty when no category is selected, when the category has no items, or when
                    // the search and filter reject every item.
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
                        // The grid scrolls itself. Its cells share selectedItem with the detail
                        // panel, so a selection in the grid shows up there.
                        LazyVerticalGrid(
                            columns = GridCells.Adaptive(CATEGORY_GRID_ITEM_SIZE.dp),
                            contentPadding = PaddingValues(2.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                            addItems(filteredItems, selectedItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no item is selected; otherwise hands the item and the amount to
     * ClientDexManager.
     */
    private fun submitAmount(selectedItem: MutableState<CollectionItem?>, amount: Int) {
        selectedItem.value?.let { ClientDexManager.submitItem(it, amount) }
    }

    private fun claimRewardFor(
        selectedCategory: MutableState<Category?>,
        threshold: Int
    ) {
        // Identifies the category by name and the reward by its threshold. Nothing is sent when no
        // category is selected.
        selectedCategory.value?.let {
            ClientDexManager.claimReward(it.name, threshold)
        }
    }

    @Composable
    private fun CategoryListPanel(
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
            // The list scrolls vertically, so any number of categories fits in the fixed-height
            // side panel.
            categories.forEach { category ->
                val isSelected = selectedCategory.value == category
                // One click handler per category, remembered so recomposition keeps the same
                // lambda instance.
                val onClick = remember(category) {
                    { resetSelection(category, selectedCategory, selectedItem, searchText) }
                }

                // A 40dp row filled with the accent colour when selected and transparent
                // otherwise, followed by a 4dp gap.
                Surface(
                    onClick = onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    shape = RoundedCornerShape(4.dp),
                    color = if (isSelected) ColorAccent else Color.Transparent
                ) {
                    CategoryChip(category, isSelected)
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }

    // Keyed so the panel is rebuilt whenever the selection or the data version changes.
    @Composable
    private fun DetailPanel(
        selectedCategory: MutableState<Category?>,
        selectedItem: MutableState<CollectionItem?>,
        dataVersion: MutableState<Int>
    ) = key(selectedCategory.value, selectedItem.value, dataVersion.value) {
        // Kotlin picks this overload over the other DetailPanel by its MutableState parameter
        // types. It unwraps the states and passes plain values on. The key restarts everything
        // inside whenever the category, the item or dataVersion changes.
        val item = selectedItem.value
        val category = selectedCategory.value

        // Remembered without keys, but inside the key block, so the lambdas are rebuilt with each
        // new key. They read the states at click time, not at composition time.
        val onSubmit = remember { { amount: Int -> submitAmount(selectedItem, amount) } }
        val onRewardClaim = remember { { threshold: Int -> claimRewardFor(selectedCategory, threshold) } }

        DetailPanel(item, category, onSubmit, onRewardClaim)
    }

    /**
     * Each composition of this content keeps its own remembered state. The first category is
     * selected initially, or none if the list is empty.
     */
    @Composable
    public fun MineDexContent(categories: List<Category>) {
        // With an empty list the screen opens with no category and shows empty grid and detail
        // states.
        val selectedCategory = remember { mutableStateOf(categories.firstOrNull()) }
        val selectedItem = remember { mutableStateOf<CollectionItem?>(null) }
        // Bumped on every data update. Every remember and key that lists it recomputes on each
        // bump, which is how fresh amounts reach the grid and the panels.
        val dataVersion = remember { mutableStateOf(0) }

        // 검색 및 필터 상태 관리
        val searchText = remember { mutableStateOf("") }
        // Starts unfiltered, showing every item in the category.
        val currentFilter = remember { mutableStateOf(CollectionFilter.ALL) }
        val isFilterExpanded = remember { mutableStateOf(false) }

        // Runs once when the content enters composition. The first increment forces one
        // recomputation of the derived values before the callback starts delivering updates.
        DisposableEffect(Unit) {
            dataVersion.value++
            // Listens for synced data while the screen is open; its onDispose clears the callback.
            createDataEffect(dataVersion)
        }

        // 현재 선택된 카테고리와 검색어, 필터를 기반으로 아이템 목록을 필터링합니다.
        val filteredItems = remember(selectedCategory.value, searchText.value, currentFilter.value, dataVersion.value) {
            // An empty search passes every item. "ore" matches any name containing it in any
            // letter case, through contains with ignoreCase.
            val list = selectedCategory.value?.items() ?: emptyList()
            list.filter { item ->
                // 실시간 검색: 아이템 이름 기준
                val stackName = item.itemStack.method_7964().string
                val matchesSearch = searchText.value.isEmpty() || stackName.contains(searchText.value, ignoreCase = true)
                
                // An item counts as in progress once its current amount is above zero, and as
                // collected once it reaches its requirement.
                val isCollected = item.currentAmount >= item.requiredAmount
                val isInProgress = item.currentAmount > 0
                
                // The when is an expression over the enum, so adding a CollectionFilter constant
                // fails to compile until it gets a branch here. With required 0 and current 0, an
                // item is both collected and not in progress, so it matches both COLLECTED and
                // UNCOLLECTED.
                val matchesFilter = when (currentFilter.value) {
                    CollectionFilter.ALL -> true
                    CollectionFilter.COLLECTED -> isCollected
                    CollectionFilter.IN_PROGRESS -> isInProgress && !isCollected
                    CollectionFilter.UNCOLLECTED -> !isInProgress
                }
                matchesSearch && matchesFilter
            }
        }

        // Ignores search and filter, so it always describes the whole category. Three of eight
        // complete gives (3, 8), and no category gives (0, 0).
        val categoryProgress = remember(selectedCategory.value, dataVersion.value) {
            val category = selectedCategory.value
            val items = category?.items()
            val total = items?.size ?: 0
            val collected = items?.count { it.currentAmount >= it.requiredAmount } ?: 0
            collected to total
        }

        // A full-screen dimmed backdrop that centres the content at 95% of the width and 85% of
        // the height.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorBgDim)
                .clickable(enabled = false, onClick = { }),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.95f)
                    .fillMaxHeight(0.85f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 타이틀
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Column {
                        Text(
                            text = "도감", 
                            color = ColorTextMain, 
                            fontSize = 28.sp, 
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "아이템을 수집하여 보상을 획득하세요.",
                            color = ColorTextSub,
                            fontSize = 12.sp
                        )
                    }
                    
                    // 우측 상단 버튼
                    Surface(
                        onClick = { selectedCategory.value?.let { ClientDexManager.autoSubmit(it) } },
                        modifier = Modifier.height(36.dp),
                        shape = RoundedCornerShape(4.dp),
                        color = ColorPanel,
                        border = BorderStroke(1.dp, ColorBorder)
                    ) {
                        Box(modifier = Modifier.padding(horizontal = 12.dp), contentAlignment = Alignment.Center) {
                            Text("인벤토리 검수", color = ColorTextMain, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                }

                // 메인 영역
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // 좌측: 카테고리 리스트
                    Surface(
                        modifier = Modifier.width(140.dp).fillMaxHeight(),
                        shape = RoundedCornerShape(6.dp),
                        color = ColorPanel,
                        border = BorderStroke(1.dp, ColorBorder)
                    ) {
                        // The selection states are passed as MutableState objects so a category
                        // click can write the category, the item and the search text at once.
                        CategoryListPanel(categories, selectedCategory, selectedItem, searchText)
                    }

                    Spacer(modifier = Modifier.width(12.dp))

                    // 중앙: 아이템 그리드
                    Column(
                        modifier = Modifier.weight(1f).fillMaxHeight().zIndex(10f)
                    ) {
                        // 검색창과 필터 버튼을 나란히 배치
                        Row(
                            modifier = Modifier.fillMaxWidth().height(36.dp).zIndex(20f),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // The enclosing column's zIndex 10 and this row's zIndex 20 raise them
                            // above their siblings. The filter menu, which overflows downward,
                            // therefore draws over the grid and the side panels rather than under
                            // them.
                            Surface(
                                modifier = Modifier.weight(1f).fillMaxHeight(),
                                shape = RoundedCornerShape(4.dp),
                                color = ColorItem,
                                border = BorderStroke(1.dp, ColorBorder)
                            ) {
                                SearchBox(searchText)
                            }
                            
                            // 필터 드롭다운
                            Box {
                                // Toggles the menu; a second click on the button closes it without
                                // changing the filter.
                                Surface(
                                    onClick = { isFilterExpanded.value = !isFilterExpanded.value },
                                    modifier = Modifier.width(90.dp).fillMaxHeight(),
                                    shape = RoundedCornerShape(4.dp),
                                    color = ColorItem,
                                    border = BorderStroke(1.dp, ColorBorder)
                                ) {
                                    Row(
                                        modifier = Modifier.padding(horizontal = 10.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.SpaceBetween
                                    ) {
                                        Text(currentFilter.value.label, color = ColorTextMain, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                                        Text(if (isFilterExpanded.value) "▲" else "▼", color = ColorTextSub, fontSize = 7.sp)
                                    }
                                }
                                // Offsetting 40dp down clears the 36dp button with a 4dp gap. The
                                // -45dp shift moves the 90dp menu left by half its width.
                                if (isFilterExpanded.value) {
                                    Surface(
                                        modifier = Modifier
                                            .offset(y = 40.dp, x = (-45).dp)
                                            .width(90.dp)
                                            .zIndex(30f)
                                            .layout { measurable, constraints ->
                                                val placeable = measurable.measure(constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity))
                                                // Reports a height of zero so the open menu adds no
                                                // height to the filter box or row and is drawn over
                                                // the content below instead of pushing it down.
                                                // minHeight is cleared so the menu is not stretched
                                                // to a minimum passed in from the parent.
                                                // maxHeight is lifted so every row shows, not only
                                                // the first one that fits the 36dp row.
                                                layout(placeable.width, 0) {
                                                    // placeRelative mirrors the placement in
                                                    // right-to-left layouts.
                                                    placeable.placeRelative(0, 0)
                                                }
                                            },
                                        shape = RoundedCornerShape(4.dp),
                                        color = ColorPanel,
                                        border = BorderStroke(1.dp, ColorBorder),
                                        shadowElevation = 8.dp
                                    ) {
                                        Column {
                                            // Each entry sets the filter and closes the menu, the
                                            // same two writes selectFilter makes.
                                            CollectionFilter.entries.forEach { filter ->
                                                DropdownMenuItem(
                                                    text = { Text(filter.label, color = ColorTextMain, fontSize = 11.sp) },
                                                    onClick = {
                                                        currentFilter.value = filter
                                                        isFilterExpanded.value = false
                                                    },
                                                    modifier = Modifier.height(36.dp)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        
                        Spacer(modifier = Modifier.height(8.dp))
                        
                        Surface(
                            modifier = Modifier.weight(1f).fillMaxWidth(),
                            shape = RoundedCornerShape(6.dp),
                            color = ColorPanel,
                            border = BorderStroke(1.dp, ColorBorder)
                        ) {
                            // The grid receives already derived values, so it neither filters nor
                            // counts by itself.
                            GridPanel(
                                categoryProgress = categoryProgress,
                                filteredItems = filteredItems,
                                selectedItem = selectedItem,
                                dataVersion = dataVersion
                            )
                        }
                    }

                    Spacer(modifier = Modifier.width(12.dp))

                    // 우측: 상세 정보 패널
                    Surface(
                        modifier = Modifier.width(280.dp).fillMaxHeight(),
                        shape = RoundedCornerShape(6.dp),
                        color = ColorPanel,
                        border = BorderStroke(1.dp, ColorBorder)
                    ) {
                        // Routed through the keyed overload, which rebuilds the panel when the
                        // selection or the data changes.
                        DetailPanel(selectedCategory, selectedItem, dataVersion)
                    }
                }
            }
        }
    }

    // ──────────────────────────────────────────
    // 수집 버튼 라벨 (완료 여부에 따라)

    @Composable
    private fun androidx.compose.foundation.layout.RowScope.submitLabel(isComplete: Boolean) {
        // A RowScope extension, so it fits a Button's content lambda. Complete items get a check
        // icon, an 8dp gap and muted text, while incomplete ones get bold white text.
        if (isComplete) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ColorSuccess,
            )
            Spacer(Modifier.width(8.dp))
            Text("수집 완료", color = ColorTextSub)
        } else {
            Text("제출하기", color = Color.White, fontWeight = FontWeight.Bold)
        }
    }

    // 보상 버튼 라벨 (수령 여부에 따라)
    @Composable
    private fun androidx.compose.foundation.layout.RowScope.rewardLabel(isAlreadyClaimed: Boolean) {
        // Claimed rewards show muted text; unclaimed ones show bold white text sized 11sp.
        if (isAlreadyClaimed) {
            Text("완료", color = ColorTextSub, fontSize = 11.sp)
        } else {
            Text("받기", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
    }
}
