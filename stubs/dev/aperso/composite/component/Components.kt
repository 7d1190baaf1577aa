// Stand-in for the Composite library's Components: items drawn as plain coloured squares with their count.
package dev.aperso.composite.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.minecraft.class_1792
import net.minecraft.class_1799

object Components {
    @Composable
    fun Item(stack: class_1799, modifier: Modifier, showDecorations: Boolean = false) {
        // The golden angle spreads neighbouring raw ids far apart on the colour wheel; odd ids are darker.
        val id = class_1792.method_7880(stack.method_7909())
        val color = Color.hsv(id * 137.5f % 360f, 0.55f, if (id % 2 == 0) 0.9f else 0.6f)
        Box(modifier) {
            Box(Modifier.fillMaxSize().background(color, RoundedCornerShape(3.dp)))
            if (showDecorations && stack.method_7947() > 1) {
                BasicText(
                    stack.method_7947().toString(),
                    Modifier.align(Alignment.BottomEnd),
                    TextStyle(Color.White, 11.sp, FontWeight.Bold, shadow = Shadow(Color.Black, Offset(1.5f, 1.5f), 1f)),
                )
            }
        }
    }
}
