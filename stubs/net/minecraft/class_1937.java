// Stand-in for Minecraft's World (intermediary class_1937): its registries and the items dropped in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    private final class_5455 registryManager;
    public final List<class_1799> droppedItems = new ArrayList<>();

    public class_1937(class_5455 registryManager) {
        this.registryManager = registryManager;
    }

    /** getRegistryManager() */
    public class_5455 method_30349() {
        return registryManager;
    }
}
