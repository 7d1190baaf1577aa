// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client with its player, world, screen and task queue.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** player */
    public class_746 field_1724;
    /** world */
    public class_638 field_1687;
    /** currentScreen */
    public class_437 field_1755;
    /** The connection to the server, while in a world. */
    public class_2535 connection;
    private final Deque<Runnable> tasks = new ArrayDeque<>();

    /** getInstance() */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** setScreen(screen): the screen shown before is removed. */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        field_1755 = screen;
        if (old != null && old != screen) old.removed();
    }

    /** execute(task): runs on the client thread at its next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks; returns whether there were any. */
    public boolean runTasks() {
        boolean any = !tasks.isEmpty();
        while (!tasks.isEmpty()) tasks.poll().run();
        return any;
    }
}
