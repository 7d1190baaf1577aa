// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): a named player with an inventory in a world.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 {
    /** playerScreenHandler */
    public final class_1723 field_7498 = new class_1723();
    private final class_1661 inventory = new class_1661();
    private final UUID uuid;
    private final String name;
    protected class_1937 world;

    protected class_1657(class_1937 world, UUID uuid, String name) {
        this.world = world;
        this.uuid = uuid;
        this.name = name;
    }

    /** getInventory() */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getUuid() */
    public UUID method_5667() {
        return uuid;
    }

    /** getDisplayName() */
    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }

    /** dropItem(stack, retainOwnership): the stack lands in the world at the player's feet. */
    public void method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return;
        world.droppedItems.add(stack);
        System.out.println("[World] " + stack + " dropped at " + name + "'s feet");
    }

    /** sendMessage(text, overlay) */
    public abstract void method_7353(class_2561 message, boolean overlay);
}
