// Stand-in for the Composite library's ComposeScreen: a game screen whose Compose content is rendered headless by ImageComposeScene.
package dev.aperso.composite.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.Density
import java.awt.Canvas
import java.nio.file.Files
import java.nio.file.Path
import net.minecraft.class_437
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.lwjgl.glfw.GLFW
import java.awt.event.KeyEvent as AwtKeyEvent

class ComposeScreen(content: @Composable () -> Unit) : class_437() {
    private val scene = ImageComposeScene(1280, 720, Density(1.5f), content = content)
    private val source = Canvas()
    private var nanoTime = 0L

    // Several frames on a growing clock, so state changes and animations settle.
    private fun render(): Image {
        repeat(10) {
            scene.render(nanoTime)
            nanoTime += 50_000_000L
        }
        return scene.render(nanoTime)
    }

    override fun mouseClicked(x: Double, y: Double) {
        render()
        val position = Offset(x.toFloat(), y.toFloat())
        scene.sendPointerEvent(PointerEventType.Move, position)
        scene.sendPointerEvent(PointerEventType.Press, position)
        scene.sendPointerEvent(PointerEventType.Release, position)
        render()
    }

    override fun charTyped(chr: Char) {
        render()
        sendKey(AwtKeyEvent.KEY_TYPED, AwtKeyEvent.VK_UNDEFINED, chr, Key.Unknown, KeyEventType.Unknown)
        render()
    }

    override fun keyPressed(keyCode: Int) {
        if (keyCode != GLFW.GLFW_KEY_BACKSPACE) return super.keyPressed(keyCode)
        render()
        sendKey(AwtKeyEvent.KEY_PRESSED, AwtKeyEvent.VK_BACK_SPACE, AwtKeyEvent.CHAR_UNDEFINED, Key.Backspace, KeyEventType.KeyDown)
        sendKey(AwtKeyEvent.KEY_RELEASED, AwtKeyEvent.VK_BACK_SPACE, AwtKeyEvent.CHAR_UNDEFINED, Key.Backspace, KeyEventType.KeyUp)
        render()
    }

    @OptIn(InternalComposeUiApi::class)
    private fun sendKey(id: Int, awtKeyCode: Int, chr: Char, key: Key, type: KeyEventType) {
        val awt = AwtKeyEvent(source, id, System.currentTimeMillis(), 0, awtKeyCode, chr)
        val codePoint = if (chr == AwtKeyEvent.CHAR_UNDEFINED) 0 else chr.code
        scene.sendKeyEvent(KeyEvent(key, type, codePoint, nativeEvent = awt))
    }

    override fun screenshot(path: Path) {
        Files.write(path, render().encodeToData(EncodedImageFormat.PNG)!!.bytes)
    }

    override fun removed() {
        scene.close()
    }
}
