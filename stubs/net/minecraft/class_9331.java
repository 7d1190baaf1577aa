// Stand-in for Minecraft's ComponentType (intermediary class_9331): a kind of item data, with its network codec.
package net.minecraft;

public record class_9331<T>(String name, class_9139<? super class_9129, T> codec) {
    @Override
    public String toString() {
        return name;
    }
}
