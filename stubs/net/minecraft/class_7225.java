// Stand-in for Minecraft's RegistryWrapper (intermediary class_7225): read access to registry entries by key.
package net.minecraft;

import java.util.Optional;

public interface class_7225<T> {
    /** Stand-in for RegistryWrapper.WrapperLookup: hands out registry wrappers by registry key. */
    interface class_7874 {
        <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey);
    }

    /** Stand-in for RegistryWrapper.Impl: looks an entry up by its key. */
    interface class_7226<T> extends class_7225<T> {
        Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);
    }
}
