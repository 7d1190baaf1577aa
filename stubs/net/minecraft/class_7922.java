// Stand-in for Minecraft's DefaultedRegistry (intermediary class_7922): unknown ids give the default entry.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaultId;

    public class_7922(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        super(key);
        this.defaultId = defaultId;
    }

    @Override
    public T method_10223(class_2960 id) {
        T value = super.method_10223(id);
        return value != null ? value : super.method_10223(defaultId);
    }

    /** Whether the id is registered (containsId). */
    public boolean method_10250(class_2960 id) {
        return super.method_10223(id) != null;
    }
}
