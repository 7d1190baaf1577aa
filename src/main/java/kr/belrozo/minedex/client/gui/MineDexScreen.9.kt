package kr.belrozo.minedex.client.gui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The labels take a RowScope receiver, so they can only be placed inside a Row-based content
 * lambda, such as a Material3 Button's.
 */
object MineDexScreen {

    // 컬러 팔레트
    private val ColorTextSub = Color(0xFF8B9BB4)
    private val ColorSuccess = Color(0xFF66BB6A)

    // ──────────────────────────────────────────
    // 수집 버튼 라벨 (완료 여부에 따라)

    @Composable
    private fun androidx.compose.foundation.layout.RowScope.submitLabel(isComplete: Boolean) {
        if (isComplete) {
            // The null description marks the check as decorative, since the text that follows
            // already says the item is collected.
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
        // Both branches use 11sp so the label's text size stays the same once the reward is
        // claimed.
        if (isAlreadyClaimed) {
            Text("완료", color = ColorTextSub, fontSize = 11.sp)
        } else {
            Text("받기", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
    }
}
