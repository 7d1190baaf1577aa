// Stand-in for Minecraft's RegistryKey (intermediary class_5321): an entry id within a registry.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    /** RegistryKey.of(registryKey, id) */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registryKey, class_2960 id) {
        return new class_5321<>(registryKey.value(), id);
    }

    /** RegistryKey.ofRegistry(id) */
    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 id) {
        return new class_5321<>(class_2960.method_60655("minecraft", "root"), id);
    }

    /** getValue() */
    public class_2960 method_29177() {
        return value;
    }
}
