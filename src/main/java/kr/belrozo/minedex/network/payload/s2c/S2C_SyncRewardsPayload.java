/*
 * Sends a player's claimed thresholds, keyed by category name, from server to client for
 * ClientDexManager.updateClientRewards.
 */
package kr.belrozo.minedex.network.payload.s2c;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.belrozo.minedex.manager.client.ClientDexManager;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jspecify.annotations.NonNull;

public record S2C_SyncRewardsPayload(Map<String, List<Integer>> claimedMap) implements class_8710 {

    public static final class_8710.class_9154<S2C_SyncRewardsPayload> ID = new class_8710.class_9154(class_2960.method_60655("minedex", "s2c_sync_rewards"));
    public static final class_9139<class_9129, S2C_SyncRewardsPayload> STREAM_CODEC = class_9139.method_56437((buf, payload) -> {
        // Each category name is written as a string, followed by its list of thresholds, each
        // written with method_10804. The decoder mirrors this with method_19772 for names and
        // method_34066 with method_10816 for the list elements. A category with an empty list is
        // therefore sent with its name and no thresholds.
        buf.method_34063(payload.claimedMap, (b, key) -> b.method_10814(key), (b, list) -> b.method_34062(list, (c, val) -> c.method_10804(val)));
    }, buf -> {
        Map<String, List<Integer>> map = buf.method_34069(HashMap::new, b -> b.method_19772(), b -> b.method_34066(c -> c.method_10816()));
        return new S2C_SyncRewardsPayload(map);
    });

    @Override
    public class_8710.@NonNull class_9154<? extends class_8710> method_56479() { return ID; }

    /**
     * The update is queued on the client through context.client().execute.
     */
    public static void handle(S2C_SyncRewardsPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> ClientDexManager.updateClientRewards(payload.claimedMap()));
    }

}
