// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client with its player, world, screen and task queue.
package net.minecraft;

public class class_310 extends class_1255 {
    private static final class_310 INSTANCE = new class_310();

    /** player */
    public class_746 field_1724;
    /** world */
    public class_638 field_1687;
    /** currentScreen */
    public class_437 field_1755;
    /** The connection to the server, while in a world. */
    public class_2535 connection;

    /** getInstance() */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** setScreen(screen): the screen shown before is removed. */
    public void method_1507(class_437 screen) {
        // Null stays null; Minecraft shows its title screen when no world is loaded.
        class_437 old = field_1755;
        field_1755 = screen;
        if (old != null && old != screen) old.removed();
    }
}
