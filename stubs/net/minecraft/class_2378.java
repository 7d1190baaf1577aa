// Stand-in for Minecraft's Registry (intermediary class_2378): values by id, with a raw id for each.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> implements class_7225.class_7226<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final List<T> values = new ArrayList<>();
    private final List<class_2960> ids = new ArrayList<>();
    private final Map<class_2960, T> byId = new HashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public <V extends T> V register(class_2960 id, V value) {
        values.add(value);
        ids.add(id);
        byId.put(id, value);
        return value;
    }

    /** get(Identifier); null when the id is not registered. */
    public T method_10223(class_2960 id) {
        // Null for an unknown id in this stub, where Minecraft's defaulted item registry gives
        // air.
        return byId.get(id);
    }

    /** getId(value) */
    public class_2960 method_10221(T value) {
        // A value that was never registered throws here, where Minecraft's getId returns null or,
        // in a defaulted registry, the default id.
        return ids.get(values.indexOf(value));
    }

    /** getRawId(value) */
    public int method_10206(T value) {
        return values.indexOf(value);
    }

    public List<class_2960> ids() {
        return ids;
    }

    public T get(int rawId) {
        return rawId >= 0 && rawId < values.size() ? values.get(rawId) : null;
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> entryKey) {
        T value = byId.get(entryKey.method_29177());
        return value == null ? Optional.empty() : Optional.of(new class_6880.class_6883<>(entryKey, value));
    }
}
