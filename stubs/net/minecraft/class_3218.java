// Stand-in for Minecraft's ServerWorld (intermediary class_3218): the overworld and its saved-data manager.
package net.minecraft;

import java.nio.file.Path;

public class class_3218 extends class_1937 {
    private final class_26 persistentStateManager;

    public class_3218(class_5455 registryManager, Path worldDirectory) {
        super(registryManager);
        this.persistentStateManager = new class_26(worldDirectory.resolve("data"), registryManager);
    }

    /** getPersistentStateManager() */
    public class_26 method_17983() {
        return persistentStateManager;
    }
}
