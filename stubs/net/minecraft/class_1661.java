// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): the 36 main slots, stacking to each item's max count.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public class class_1661 extends class_1263 {
    /** main: the 36 main slots. */
    public final List<class_1799> field_7547 = slots;

    public class_1661() {
        // Only the 36 main slots here; Minecraft's PlayerInventory also holds armor and offhand
        // slots.
        super(36);
    }

    /** insertStack(stack): fills matching stacks, then empty slots; true when all of it fit. What did not fit stays in the stack. */
    public boolean method_7394(class_1799 stack) {
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < slots.size() && !stack.method_7960(); i++) {
                class_1799 slot = slots.get(i);
                int room;
                if (pass == 0 && !slot.method_7960() && class_1799.method_31577(slot, stack)) {
                    room = slot.method_7914() - slot.method_7947();
                    int moved = Math.min(room, stack.method_7947());
                    slot.method_7939(slot.method_7947() + moved);
                    stack.method_7939(stack.method_7947() - moved);
                } else if (pass == 1 && slot.method_7960()) {
                    int moved = Math.min(stack.method_7914(), stack.method_7947());
                    class_1799 placed = stack.method_7972();
                    placed.method_7939(moved);
                    slots.set(i, placed);
                    stack.method_7939(stack.method_7947() - moved);
                }
            }
        }
        return stack.method_7960();
    }

    /** remove(predicate, maxCount, craftingInventory): takes from the main slots, then the crafting grid; returns the count taken. */
    public int method_29280(Predicate<class_1799> shouldRemove, int maxCount, class_1263 craftingInventory) {
        int removed = removeMatching(shouldRemove, maxCount);
        return removed + craftingInventory.removeMatching(shouldRemove, maxCount - removed);
    }
}
