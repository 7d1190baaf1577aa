package kr.belrozo.minedex.client.gui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dev.aperso.composite.component.Components
import dev.aperso.composite.core.ComposeScreen

import kr.belrozo.minedex.data.Category
import kr.belrozo.minedex.data.CollectionItem
import kr.belrozo.minedex.manager.client.ClientDexManager
import net.minecraft.class_310

object MineDexScreen {
    private val ColorBgDim = Color.Black.copy(alpha = 0.7f)
    private val ColorPanel = Color(0xFF1E232E)
    private val ColorItem = Color(0xFF252A36)
    private val ColorTextMain = Color(0xFFE0E0E0)
    private val ColorTextSub = Color(0xFF8B9BB4)
    private val ColorAccent = Color(0xFF4A6588)
    private val ColorBorder = Color(0xFF3E4C66)
    private val ColorSuccess = Color(0xFF66BB6A)
    private val ColorError = Color(0xFFE57373)

    /**
     * Static so non-Kotlin callers can call `create` directly on the type.
     */
    @JvmStatic
    fun create(categories: List<Category>): ComposeScreen {
        return ComposeScreen {
            MineDexContent(categories)
        }
    }

    /**
     * Shows the selected item's progress and submit button on top and the category's next reward
     * below. A null item shows a placeholder, and a null category shows "no reward".
     */
    @Composable
    private fun DetailPanel(
        item: CollectionItem?,
        category: Category?,
        onClaim: (Int) -> Unit,
        onRewardClaim: (Int) -> Unit
    ) {
        // Counts the category's finished items, which is what reward goals are compared against.
        // Without a category it is 0.
        val completedItemCount = category?.items()?.count { it.currentAmount >= it.requiredAmount } ?: 0

        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Weight makes the item area take the leftover height, which keeps the reward section
            // at the bottom of the panel.
            Box(
                modifier = Modifier.weight(1f).fillMaxWidth()
            ) {
                if (item != null) {
                    val isComplete = item.currentAmount >= item.requiredAmount
                    // Recomputed only when `item` changes by equality, so the shown holdings stay
                    // fixed while the same item value stays selected.
                    val playerItemCount = remember(item) { getPlayerItemCount(item.itemStack) }
                    val remainingNeeded = item.requiredAmount - item.currentAmount
                    // Submits what is still needed, capped by what the player holds. Needing 24
                    // with 10 held gives 10, with 50 held gives 24. A complete item gives 0, so a
                    // negative `remainingNeeded` from an over-filled item never reaches `onClaim`.
                    val submitAmount = if (isComplete) 0 else minOf(remainingNeeded, playerItemCount)
                    // `toInt` truncates, so a progress of 0.999 shows 99% rather than 100%.
                    val percentage = (item.progress * 100).toInt()

                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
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

                                LinearProgressIndicator(
                                    progress = { item.progress },
                                    modifier = Modifier.fillMaxWidth().height(6.dp),
                                    color = if (isComplete) ColorSuccess else ColorAccent,
                                    trackColor = ColorItem,
                                    strokeCap = StrokeCap.Round
                                )

                                Spacer(Modifier.height(4.dp))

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

                        Text(
                            text = "내 보유량: ${playerItemCount}개",
                            color = if (playerItemCount > 0) ColorTextSub else ColorError,
                            fontSize = 12.sp,
                            modifier = Modifier.align(Alignment.End)
                        )

                        Spacer(Modifier.height(16.dp))

                        // Disabled when nothing can be submitted, including when the player holds
                        // none of the item.
                        val z = !isComplete && submitAmount > 0

                        val colors = ButtonDefaults.buttonColors(
                            containerColor = ColorAccent,
                            disabledContainerColor = ColorBorder
                        )

                        Button(
                            onClick = { onClaim(submitAmount) },
                            modifier = Modifier.fillMaxWidth().height(46.dp),
                            enabled = z,
                            shape = RoundedCornerShape(4.dp),
                            colors = colors
                        ) {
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

                if (category != null && category.rewards().isNotEmpty()) {

                    // Reward keys are completed-item thresholds. Sorting ascending makes the
                    // lowest unclaimed threshold the one shown.
                    val sortedRewards = category.rewards().entries.sortedBy { it.key }
                    // First unclaimed reward; once every reward is claimed, the last one is shown
                    val nextReward = sortedRewards.firstOrNull { !ClientDexManager.isRewardClaimed(category.name(), it.key) }
                    // `last()` cannot throw here because the enclosing check ensures at least one
                    // reward.
                    val displayTarget = nextReward ?: sortedRewards.last()

                    val goal = displayTarget.key
                    val rewardData = displayTarget.value

                    // Needs the client to have a world loaded, since the registry access comes
                    // from it. The stack is rebuilt only when `rewardData` changes.
                    val rewardStack = remember(rewardData) {
                        rewardData.getStack(class_310.method_1551().field_1687!!.method_30349())
                    }

                    // Reaching the threshold exactly counts. With a goal of 5 and 5 finished
                    // items, it is achieved.
                    val isAchieved = completedItemCount >= goal
                    // True only when every reward is claimed, which is also exactly when
                    // `displayTarget` fell back to the last reward.
                    val isAlreadyClaimed = nextReward == null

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
                                    rewardStack!!,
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

                                Text(
                                    text = if (isAlreadyClaimed) "수령 완료" else "$completedItemCount / $goal 완료",
                                    color = if (isAlreadyClaimed) ColorTextSub else if (isAchieved) ColorSuccess else ColorTextSub,
                                    fontSize = 11.sp
                                )
                            }
                        }

                        // Claimable only once the goal is reached and the reward is not yet taken.
                        // After the last reward is claimed, the button stays disabled.
                        val z =
                            isAchieved && !isAlreadyClaimed

                        val colors = ButtonDefaults.buttonColors(
                            containerColor = ColorSuccess,
                            disabledContainerColor = ColorPanel
                        )

                        Button(
                            onClick = { onRewardClaim(goal) },
                            modifier = Modifier.height(32.dp),
                            enabled = z,
                            shape = RoundedCornerShape(4.dp),
                            colors = colors,
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
                        ) {
                            Text(if (isAlreadyClaimed) "수령 완료" else "수령", fontSize = 12.sp)
                        }
                    }
                } else {
                    Text(
                        text = "보상 없음",
                        color = ColorTextSub,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }

}
