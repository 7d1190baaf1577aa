/*
 * Pairs a fixed stack and required amount with a mutable current amount that the display code
 * overwrites.
 */
package kr.belrozo.minedex.data;

import net.minecraft.class_1799;

public class CollectionItem {
    private final class_1799 itemStack;
    private final int requiredAmount;

    private int currentAmount;

    public CollectionItem(class_1799 itemStack, int requiredAmount) {
        this.itemStack = itemStack;
        this.requiredAmount = requiredAmount;
        this.currentAmount = 0;
    }

    public class_1799 getItemStack() { return itemStack; }
    public int getRequiredAmount() { return requiredAmount; }
    public int getCurrentAmount() { return currentAmount; }

    public void setCurrentAmount(int currentAmount) { this.currentAmount = currentAmount; }

    /**
     * Capped at 1.0. For example, 30 of 64 gives 0.46875. A requiredAmount of 0 gives 1.0 when
     * currentAmount is positive and NaN when it is also 0.
     */
    public float getProgress() { return Math.min(1.0f, (float) currentAmount / requiredAmount); }
}
