// Stand-in for Minecraft's PersistentStateManager (intermediary class_26): loads, caches and saves states as <id>.dat files.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> states = new HashMap<>();
    private final Path directory;
    private final class_7225.class_7874 registries;

    public class_26(Path dataDirectory, class_7225.class_7874 registries) {
        this.directory = dataDirectory;
        this.registries = registries;
    }

    /** getOrCreate: the cached state, else the one in <id>.dat, else a new one (saved once the mod marks it dirty). */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        class_18 state = states.get(id);
        if (state == null) {
            Path file = directory.resolve(id + ".dat");
            if (Files.exists(file)) {
                try {
                    state = type.deserializer().apply(class_2487.read(file).method_10562("data"), registries);
                } catch (IOException e) {
                    // A failed load throws here, unlike Minecraft, which logs the error and goes
                    // on with a new state from the constructor.
                    throw new UncheckedIOException("Could not load " + file, e);
                }
            } else {
                state = type.constructor().get();
            }
            states.put(id, state);
        }
        return (T) state;
    }

    /** Writes every dirty state to <id>.dat, creating the directory. */
    public void save() {
        try {
            Files.createDirectories(directory);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not create " + directory, e);
        }
        states.forEach((id, state) -> {
            if (state.isDirty()) state.save(directory.resolve(id + ".dat"), registries);
        });
    }
}
