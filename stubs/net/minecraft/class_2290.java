// Stand-in for Minecraft's ItemStackArgument (intermediary class_2290): the item a command names.
package net.minecraft;

public class class_2290 {
    private final class_1792 item;

    public class_2290(class_1792 item) {
        this.item = item;
    }

    /** getItem() */
    public class_1792 method_9785() {
        return item;
    }
}
