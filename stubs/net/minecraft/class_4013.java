// Stand-in for Minecraft's SynchronousResourceReloader (intermediary class_4013): reloads from a resource manager.
package net.minecraft;

public interface class_4013 {
    /** reload(manager) */
    void method_14491(class_3300 manager);
}
