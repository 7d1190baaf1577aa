/*
 * Tracks whether the pointer is over an element by writing enter and exit events into a shared
 * boolean state.
 */
package kr.belrozo.minedex.client.gui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ItemSlotHoverHandler(
    private val isHovered: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // Runs until the pointer-input coroutine is cancelled.
            while (true) {
                // The Initial pass delivers events here before child elements see them.
                val event = awaitPointerEvent(PointerEventPass.Initial)
                // Move, press and other event types leave the state unchanged.
                if (event.type == PointerEventType.Enter) isHovered.value = true
                if (event.type == PointerEventType.Exit) isHovered.value = false
            }
        }
    }
}
