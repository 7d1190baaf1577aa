// Stand-in for Minecraft's PersistentState (intermediary class_18): world data saved under data/<id>.dat when dirty.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    /** writeNbt: fills and returns tag. */
    public abstract class_2487 method_75(class_2487 tag, class_7225.class_7874 provider);

    /** markDirty */
    public void method_80() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    /** Writes {"data": writeNbt, "DataVersion": 3953} to file and clears the dirty flag. */
    public void save(Path file, class_7225.class_7874 provider) {
        class_2487 root = new class_2487();
        root.method_10566("data", method_75(new class_2487(), provider));
        // A fixed number in this stub, where Minecraft writes the running game's data version.
        root.method_10569("DataVersion", 3953);
        try {
            class_2487.write(root, file);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not save " + file, e);
        }
        dirty = false;
    }

    /** Stand-in for PersistentState.Type: how to create a fresh state and how to load a saved one. */
    public record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer, class_4284 dataFixType) {
    }
}
