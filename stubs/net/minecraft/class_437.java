// Stand-in for Minecraft's Screen (intermediary class_437): a full-window screen that takes the mouse and keys.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    public abstract void mouseClicked(double x, double y);

    public abstract void charTyped(char chr);

    /** keyPressed(keyCode): Escape closes the screen. */
    public void keyPressed(int keyCode) {
        // Minecraft closes only when shouldCloseOnEsc returns true, which screens may override.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) close();
    }

    /** close() */
    public void close() {
        class_310.method_1551().method_1507(null);
    }

    /** removed(): the screen was replaced or closed. */
    public abstract void removed();

    /** Writes what the screen shows now as a PNG file. */
    public abstract void screenshot(Path path) throws IOException;
}
