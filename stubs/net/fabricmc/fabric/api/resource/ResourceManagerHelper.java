// Stand-in for Fabric API's ResourceManagerHelper: the reload listeners of client resources or server data.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3264;
import net.minecraft.class_3300;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);
    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {
    }

    public static ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        if (listeners.stream().anyMatch(l -> l.getFabricId().equals(listener.getFabricId()))) throw new IllegalStateException("Tried to register resource reload listener " + listener.getFabricId() + " twice!");
        listeners.add(listener);
    }

    /** Runs every registered listener over the manager, in registration order. */
    public void reload(class_3300 manager) {
        // Calls each listener directly, in registration order, where Fabric API sorts listeners by
        // their declared dependencies.
        listeners.forEach(l -> l.method_14491(manager));
    }
}
