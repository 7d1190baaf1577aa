// Stand-in for Minecraft's DynamicRegistryManager (intermediary class_5455): the registries a world holds.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 implements class_7225.class_7874 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    public <T> void add(class_2378<T> registry, class_5321<? extends class_2378<T>> key) {
        // A repeated key replaces the earlier registry; Minecraft's manager has no add method.
        registries.put(key, registry);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey) {
        class_2378<?> registry = registries.get(registryKey);
        if (registry == null) throw new IllegalStateException("Missing registry: " + registryKey.value());
        return (class_7225.class_7226<T>) registry;
    }
}
