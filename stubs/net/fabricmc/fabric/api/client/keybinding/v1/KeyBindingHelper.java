// Stand-in for Fabric API's KeyBindingHelper: registers the mod's key bindings with the client.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Fabric throws on a repeated binding or ID, while this stub keeps duplicates.
        BINDINGS.add(keyBinding);
        return keyBinding;
    }

    /** Presses every binding on this key code. */
    public static void press(int keyCode) {
        BINDINGS.stream().filter(b -> b.code() == keyCode).forEach(class_304::press);
    }
}
