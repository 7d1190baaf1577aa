/*
 * Carries a category name and a reward threshold from client to server, where
 * ServerDexManager.handleClaimReward acts on them. The codec writes categoryName and then
 * threshold, the order the record constructor takes them.
 */
package kr.belrozo.minedex.network.payload.c2s;

import kr.belrozo.minedex.manager.server.ServerDexManager;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record C2S_ClaimRewardPayload(String categoryName, int threshold) implements class_8710 {
    public static final class_8710.class_9154<C2S_ClaimRewardPayload> ID = new class_8710.class_9154(class_2960.method_60655("minedex", "c2s_claim_reward"));
    public static final class_9139<class_9129, C2S_ClaimRewardPayload> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48554, C2S_ClaimRewardPayload::categoryName,
            class_9135.field_48550, C2S_ClaimRewardPayload::threshold,
            C2S_ClaimRewardPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }

    public static void handle(C2S_ClaimRewardPayload payload, ServerPlayNetworking.Context context) {
        // The claim is queued through context.server().execute rather than run inside the
        // receiver; all checks happen in handleClaimReward.
        context.server().execute(() -> ServerDexManager.handleClaimReward(context.player(), payload.categoryName(), payload.threshold()));
    }
}
