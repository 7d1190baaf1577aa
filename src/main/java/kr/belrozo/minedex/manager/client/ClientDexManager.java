/*
 * Holds the client's copy of collection progress, claimed rewards and category definitions, and
 * sends submit and claim requests to the server. updateClientData and setClientCategories both
 * copy progress into each displayed CollectionItem through refreshDisplayData, so the two can
 * arrive in either order. Every update then runs onDataUpdateCallback, if one is set, so the
 * screen can redraw.
 */
package kr.belrozo.minedex.manager.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.belrozo.minedex.data.Category;
import kr.belrozo.minedex.data.CollectionItem;
import kr.belrozo.minedex.network.payload.c2s.C2S_ClaimRewardPayload;
import kr.belrozo.minedex.network.payload.c2s.C2S_SubmitItemPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class ClientDexManager {
    /**
     * Raw numeric item id mapped to the amount submitted so far.
     */
    private static final Map<Integer, Integer> clientProgress = new HashMap<>();
    /**
     * Category name mapped to the thresholds already claimed.
     */
    private static final Map<String, List<Integer>> clientRewards = new HashMap<>();
    private static List<Category> clientCategories = new ArrayList<>();

    /**
     * Null means nothing is told about updates.
     */
    public static Runnable onDataUpdateCallback = null;

    public static void submitItem(CollectionItem item, int amount) {
        if (amount <= 0) return;
        // Returns quietly when the server cannot receive the payload, so nothing is queued.
        if (!ClientPlayNetworking.canSend(C2S_SubmitItemPayload.ID)) return;

        ClientPlayNetworking.send(new C2S_SubmitItemPayload(item.getItemStack(), amount));
    }

    public static void claimReward(String categoryName, int threshold) {
        if (!ClientPlayNetworking.canSend(C2S_ClaimRewardPayload.ID)) return;
        ClientPlayNetworking.send(new C2S_ClaimRewardPayload(categoryName, threshold));
    }

    public static boolean isRewardClaimed(String categoryName, int threshold) {
        // Also false for a category with no entry yet.
        return clientRewards.containsKey(categoryName) && clientRewards.get(categoryName).contains(threshold);
    }

    /**
     * Sends one payload per item still short of its goal. The amounts come from the client's last
     * refresh, not from fresh server data.
     */
    public static void autoSubmit(Category category) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null || category == null) return;

        for (CollectionItem item : category.items()) {
            int needed = item.getRequiredAmount() - item.getCurrentAmount();
            if (needed <= 0) continue;

            int has = 0;
            // Adds up every stack in field_7547 whose item matches, whatever its components.
            for (class_1799 stack : player.method_31548().field_7547) {
                if (stack.method_31574(item.getItemStack().method_7909())) {
                    has += stack.method_7947();
                }
            }

            if (has > 0) {
                // For example, required 64, current 40 and stacks of 16 and 16 give needed 24 and
                // has 32, so 24 is sent.
                submitItem(item, Math.min(needed, has));
            }
        }
    }

    public static void updateClientData(Map<Integer, Integer> newProgress) {
        clientProgress.clear();
        clientProgress.putAll(newProgress);
        refreshDisplayData();
        triggerCallback();
    }

    /**
     * No refresh is needed here because rewards do not change item amounts.
     */
    public static void updateClientRewards(Map<String, List<Integer>> newRewards) {
        clientRewards.clear();
        clientRewards.putAll(newRewards);
        triggerCallback();
    }

    public static void setClientCategories(List<Category> categories) {
        // Keeps the passed list itself, and refreshDisplayData then sets amounts on its
        // CollectionItem objects.
        clientCategories = categories;
        refreshDisplayData();
        triggerCallback();
    }

    // Progress is keyed by the raw numeric item id
    private static void refreshDisplayData() {
        for (Category cat : clientCategories) {
            for (CollectionItem item : cat.items()) {
                int id = class_1792.method_7880(item.getItemStack().method_7909());
                // Items with no entry in the progress map are reset to 0.
                item.setCurrentAmount(clientProgress.getOrDefault(id, 0));
            }
        }
    }

    private static void triggerCallback() { if (onDataUpdateCallback != null) onDataUpdateCallback.run(); }

    /**
     * Returns the same list whose items refreshDisplayData updates.
     */
    public static List<Category> getDisplayData() { return clientCategories; }
}
