package kr.belrozo.minedex.client.gui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kr.belrozo.minedex.data.Category
import kr.belrozo.minedex.data.CollectionItem
import kr.belrozo.minedex.manager.client.ClientDexManager

/**
 * Compose UI 기반의 도감 메인 화면입니다.
 */
public object MineDexScreen {
    // 색상 테마 상수
    private val ColorBgDim = Color.Black.copy(alpha = 0.7f)
    private val ColorPanel = Color(0xFF1E232E)
    private val ColorItem = Color(0xFF252A36)
    private val ColorTextMain = Color(0xFFE0E0E0)
    private val ColorTextSub = Color(0xFF8B9BB4)
    private val ColorBorder = Color(0xFF3E4C66)

    /**
     * Each invocation of the returned lambda keeps its own remembered state. The first category is
     * selected initially, or none if the list is empty.
     */
    public fun create(categories: List<Category>): @Composable () -> Unit = {
        val selectedCategory = remember { mutableStateOf(categories.firstOrNull()) }
        val selectedItem = remember { mutableStateOf<CollectionItem?>(null) }
        val dataVersion = remember { mutableStateOf(0) }

        // 검색 및 필터 상태 관리
        val searchText = remember { mutableStateOf("") }
        val currentFilter = remember { mutableStateOf(CollectionFilter.ALL) }
        val isFilterExpanded = remember { mutableStateOf(false) }

        DisposableEffect(Unit) {
            // Runs once when this composable enters the composition and bumps dataVersion from 0
            // to 1. Both remember blocks below are keyed on dataVersion, so this forces them to
            // recompute once, re-reading item amounts that are not Compose state.
            dataVersion.value++
            onDispose { }
        }

        // 현재 선택된 카테고리와 검색어, 필터를 기반으로 아이템 목록을 필터링합니다.
        val filteredItems = remember(selectedCategory.value, searchText.value, currentFilter.value, dataVersion.value) {
            // Recomputes only when one of the four keys changes. items() and currentAmount are not
            // observed state, so a change in amounts shows up only after dataVersion moves. When
            // there is no category (empty categories list), the list is empty.
            val list = selectedCategory.value?.items() ?: emptyList()
            list.filter { item ->
                // 실시간 검색: 아이템 이름 기준
                val stackName = item.itemStack.method_7964().string
                // An empty query matches every item. Otherwise this is a case-insensitive
                // substring match on the item's display name.
                val matchesSearch = searchText.value.isEmpty() || stackName.contains(searchText.value, ignoreCase = true)
                
                // An item counts as collected once currentAmount reaches requiredAmount. With
                // required 10: current 10 or more is COLLECTED, 4 is IN_PROGRESS, and 0 is
                // UNCOLLECTED.
                val isCollected = item.currentAmount >= item.requiredAmount
                val isInProgress = item.currentAmount > 0
                
                val matchesFilter = when (currentFilter.value) {
                    CollectionFilter.ALL -> true
                    CollectionFilter.COLLECTED -> isCollected
                    // In progress means started but below the requirement, so collected items
                    // never appear here.
                    CollectionFilter.IN_PROGRESS -> isInProgress && !isCollected
                    CollectionFilter.UNCOLLECTED -> !isInProgress
                }
                matchesSearch && matchesFilter
            }.toList()
        }

        val categoryProgress = remember(selectedCategory.value, dataVersion.value) {
            val category = selectedCategory.value
            val items = category?.items()
            val total = items?.size ?: 0
            // Uses the same threshold as the COLLECTED filter. It counts the whole category and
            // ignores search and filter, so the header still reads e.g. 3 of 12 while the grid
            // shows fewer items.
            val collected = items?.count { it.currentAmount >= it.requiredAmount } ?: 0
            collected to total
        }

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
                                // The menu overflows below the 36dp row. The row's zIndex 20 and
                                // the menu's zIndex 30 make it draw over the grid panel that
                                // follows in this column. The offset y 40dp is the 36dp row height
                                // plus a 4dp gap, and x shifts it left by half of its 90dp width.
                                if (isFilterExpanded.value) {
                                    Surface(
                                        modifier = Modifier
                                            .offset(y = 40.dp, x = (-45).dp)
                                            .width(90.dp)
                                            .zIndex(30f)
                                            .layout { measurable, constraints ->
                                                val placeable = measurable.measure(constraints.copy(minHeight = 0))
                                                // Reports a height of zero so the open menu adds no
                                                // height to the filter box or row and is drawn over
                                                // the content below instead of pushing it down.
                                                // minHeight is cleared so the menu is not stretched
                                                // to a minimum passed in from the parent.
                                                layout(placeable.width, 0) {
                                                    placeable.placeRelative(0, 0)
                                                }
                                            },
                                        shape = RoundedCornerShape(4.dp),
                                        color = ColorPanel,
                                        border = BorderStroke(1.dp, ColorBorder),
                                        shadowElevation = 8.dp
                                    ) {
                                        Column {
                                            // The menu lists filters in enum declaration order.
                                            // Choosing one also closes the menu.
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
                            // The progress and item list passed here are the remembered values
                            // above. They refresh only when the category, search text, filter or
                            // dataVersion changes.
                            GridPanel(
                                progress = categoryProgress,
                                items = filteredItems,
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
                        DetailPanel(selectedCategory, selectedItem, dataVersion)
                    }
                }
            }
        }
    }
}
