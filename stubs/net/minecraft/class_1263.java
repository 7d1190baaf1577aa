// Stand-in for Minecraft's Inventory (intermediary class_1263): a fixed row of item slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1263 {
    protected final List<class_1799> slots = new ArrayList<>();

    public class_1263(int size) {
        for (int i = 0; i < size; i++) slots.add(class_1799.field_8037);
    }

    /** size() */
    public int method_5439() {
        return slots.size();
    }

    /** getStack(slot) */
    public class_1799 method_5438(int slot) {
        // A slot outside 0 to size minus 1 throws here, where Minecraft's SimpleInventory returns
        // the empty stack.
        return slots.get(slot);
    }

    /** setStack(slot, stack) */
    public void method_5447(int slot, class_1799 stack) {
        slots.set(slot, stack);
    }

    /** Takes up to maxCount matching items out of these slots; returns how many were taken. */
    protected int removeMatching(java.util.function.Predicate<class_1799> predicate, int maxCount) {
        int removed = 0;
        for (int i = 0; i < slots.size() && removed < maxCount; i++) {
            class_1799 stack = slots.get(i);
            if (stack.method_7960() || !predicate.test(stack)) continue;
            int take = Math.min(stack.method_7947(), maxCount - removed);
            stack.method_7939(stack.method_7947() - take);
            if (stack.method_7960()) slots.set(i, class_1799.field_8037);
            removed += take;
        }
        return removed;
    }
}
