// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count and its data components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    /** PACKET_CODEC: count, raw item id, then each component by its type index. */
    public static final class_9139<class_9129, class_1799> field_48349 = class_9139.method_56437((buf, stack) -> {
        buf.method_10804(stack.method_7960() ? 0 : stack.count);
        if (stack.method_7960()) return;
        buf.method_10804(class_1792.method_7880(stack.item));
        buf.method_10804(stack.components.size());
        stack.components.forEach((type, value) -> {
            buf.method_10804(class_9334.TYPES.indexOf(type));
            encodeComponent(buf, type, value);
        });
    }, buf -> {
        int count = buf.method_10816();
        if (count <= 0) return field_8037;
        class_1799 stack = new class_1799(class_7923.field_41178.get(buf.method_10816()), count);
        int size = buf.method_10816();
        for (int i = 0; i < size; i++) {
            class_9331<?> type = class_9334.TYPES.get(buf.method_10816());
            stack.components.put(type, type.codec().decode(buf));
        }
        return stack;
    });

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    private static <T> void encodeComponent(class_9129 buf, class_9331<T> type, Object value) {
        type.codec().encode(buf, (T) value);
    }

    /** getItem() */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** getCount() */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount(count) */
    public void method_7939(int count) {
        this.count = count;
    }

    /** isEmpty() */
    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    /** isOf(item) */
    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    /** getMaxCount(): the item's. */
    public int method_7914() {
        // Reads the item's fixed value here, where Minecraft reads the stack's max stack size
        // component, which a stack can override.
        return method_7909().method_7882();
    }

    /** copy() */
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /** set(type, value) */
    public <T> T method_57379(class_9331<T> type, T value) {
        @SuppressWarnings("unchecked")
        T previous = (T) components.put(type, value);
        return previous;
    }

    /** get(type); null when the stack does not have it. */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        // Only components set on this stack are found here, where Minecraft also returns the
        // item's default components.
        return (T) components.get(type);
    }

    /** getName() */
    public class_2561 method_7964() {
        return method_7909().method_7848();
    }

    /** areItemsAndComponentsEqual(a, b): whether two stacks can merge. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.components.equals(b.components);
    }

    @Override
    public String toString() {
        String text = method_7947() + " " + method_7964().getString() + " (" + method_7909() + ")";
        return components.isEmpty() ? text : text + " " + components;
    }
}
