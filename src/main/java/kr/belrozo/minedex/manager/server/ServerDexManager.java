/*
 * Applies item submissions and reward claims to the saved per-player state, then sends the result
 * back to that player. handleSubmit and handleClaimReward both get the shared DexSavedData from
 * getData and change maps keyed by method_5667(). Each then calls method_80 and sends the matching
 * sync payload. onPlayerJoin sends both payloads, so a joining player receives their stored
 * progress and claims. Requests from a class_1657 that is not a class_3222 are ignored.
 */
package kr.belrozo.minedex.manager.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.belrozo.minedex.data.Category;
import kr.belrozo.minedex.data.DataLoader;
import kr.belrozo.minedex.data.DexSavedData;
import kr.belrozo.minedex.network.payload.s2c.S2C_SyncDexPayload;
import kr.belrozo.minedex.network.payload.s2c.S2C_SyncRewardsPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class ServerDexManager {

    /**
     * Every call resolves the same DexSavedData through field_13995, so all players share one
     * progress map and one rewards map, each keyed per player.
     */
    public static DexSavedData getData(class_3222 player) {
        return DexSavedData.getServerState(player.field_13995);
    }

    /**
     * Only the item type of targetStack is used; its own count plays no part. Nothing changes
     * unless the summed count of matching stacks reaches amount. Example: matching stacks of 40
     * and 30 give playerHas 70, so amount 64 goes through and amount 80 returns silently.
     */
    public static void handleSubmit(class_1657 player, class_1799 targetStack, int amount) {
        if (!(player instanceof class_3222 serverPlayer)) return;
        // Zero or negative amounts are rejected before any slot is scanned.
        if (amount <= 0) return;

        class_1792 targetItem = targetStack.method_7909();
        int playerHas = 0;
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_31574(targetItem)) playerHas += stack.method_7947();
        }

        if (playerHas >= amount) {
            // method_29280 gets the same match predicate used for counting, so it takes from the
            // same stacks that were summed.
            player.method_31548().method_29280(stack -> stack.method_31574(targetItem), amount, player.field_7498.method_29281());

            int itemId = class_1792.method_7880(targetItem);
            DexSavedData state = getData(serverPlayer);
            // 서버 데이터 갱신 (UUID 사용)
            Map<Integer, Integer> map = state.progress.computeIfAbsent(player.method_5667(), key -> new HashMap<>());
            // Progress accumulates per item id: submitting 10 and then 5 of one item leaves 15.
            int current = map.getOrDefault(itemId, 0);
            map.put(itemId, current + amount);

            state.method_80();
            syncDataToClient(serverPlayer);
        }
    }

    /**
     * A claim pays out only if categoryName names a loaded category that has a reward at
     * threshold, the threshold is not yet claimed, and enough items are complete. threshold is a
     * count of completed items: with required amounts 5 and 3 and progress 6 and 2, completedCount
     * is 1, so threshold 1 pays and threshold 2 does not.
     */
    public static void handleClaimReward(class_1657 player, String categoryName, int threshold) {
        if (!(player instanceof class_3222 serverPlayer)) return;

        Category category = DataLoader.getCategories().stream()
                .filter(c -> c.name().equals(categoryName))
                .findFirst().orElse(null);
        // Unknown names and thresholds without a reward return before the saved state is read.
        if (category == null || !category.rewards().containsKey(threshold)) return;

        DexSavedData state = getData(serverPlayer);
        Map<String, List<Integer>> userRewards = state.rewards.computeIfAbsent(player.method_5667(), key -> new HashMap<>());
        List<Integer> claimedList = userRewards.computeIfAbsent(categoryName, key -> new ArrayList<>());

        // The claimed list stops a second payout for the same category and threshold.
        if (claimedList.contains(threshold)) return;

        // 서버 진행도 기반 수령 가능 여부 확인
        Map<Integer, Integer> progress = state.progress.getOrDefault(player.method_5667(), new HashMap<>());
        long completedCount = category.items().stream()
                .filter(item -> {
                    int id = class_1792.method_7880(item.getItemStack().method_7909());
                    return progress.getOrDefault(id, 0) >= item.getRequiredAmount();
                }).count();

        if (completedCount >= threshold) {
            Category.Reward reward = category.rewards().get(threshold);
            class_1799 rewardStack = reward.getStack(serverPlayer.method_56673());

            // If method_7394 returns false, the same stack is passed to method_7328 instead.
            if (!serverPlayer.method_31548().method_7394(rewardStack)) {
                serverPlayer.method_7328(rewardStack, false);
            }

            // The threshold is recorded right after the payout and before method_80, so it is
            // stored together with the grant.
            claimedList.add(threshold);
            state.method_80();
            syncRewardsToClient(serverPlayer);
        }
    }

    public static void onPlayerJoin(class_3222 player) {
        syncDataToClient(player);
        syncRewardsToClient(player);
    }

    public static void syncDataToClient(class_3222 player) {
        // A player with no entry is sent an empty map rather than null.
        Map<Integer, Integer> map = getData(player).progress.getOrDefault(player.method_5667(), new HashMap<>());
        ServerPlayNetworking.send(player, new S2C_SyncDexPayload(map));
    }

    public static void syncRewardsToClient(class_3222 player) {
        Map<String, List<Integer>> map = getData(player).rewards.getOrDefault(player.method_5667(), new HashMap<>());
        ServerPlayNetworking.send(player, new S2C_SyncRewardsPayload(map));
    }
}
