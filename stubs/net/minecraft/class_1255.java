// Stand-in for Minecraft's ThreadExecutor (intermediary class_1255): tasks queued for the owning side's thread.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_1255 {
    private final Deque<Runnable> tasks = new ArrayDeque<>();

    /** execute(task): runs on this side's thread at its next tick. */
    public void execute(Runnable task) {
        // Always queues the task, unlike Minecraft, which runs it at once when already on the
        // executor's thread.
        tasks.add(task);
    }

    /** Runs the queued tasks; returns whether there were any. */
    public boolean runTasks() {
        boolean any = !tasks.isEmpty();
        while (!tasks.isEmpty()) tasks.poll().run();
        return any;
    }
}
