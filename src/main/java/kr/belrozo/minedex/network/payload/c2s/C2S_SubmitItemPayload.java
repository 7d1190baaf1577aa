/*
 * Carries a class_1799 and an amount from client to server and forwards them to
 * ServerDexManager.handleSubmit. The stack is coded with class_1799.field_48349 and the amount
 * with class_9135.field_48550, in record-component order.
 */
package kr.belrozo.minedex.network.payload.c2s;

import kr.belrozo.minedex.manager.server.ServerDexManager;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record C2S_SubmitItemPayload(class_1799 itemStack, int amount) implements class_8710 {

    public static final class_8710.class_9154<C2S_SubmitItemPayload> ID = new class_8710.class_9154(class_2960.method_60655("minedex", "c2s_submit_item"));
    public static final class_9139<class_9129, C2S_SubmitItemPayload> STREAM_CODEC = class_9139.method_56435(
            class_1799.field_48349, C2S_SubmitItemPayload::itemStack,
            class_9135.field_48550, C2S_SubmitItemPayload::amount,
            C2S_SubmitItemPayload::new
    );

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() { return ID; }

    public static void handle(C2S_SubmitItemPayload payload, ServerPlayNetworking.Context context) {
        // Nothing is validated here: handleSubmit checks the amount and counts the player's own
        // matching stacks itself.
        context.server().execute(() -> ServerDexManager.handleSubmit(context.player(), payload.itemStack(), payload.amount()));
    }

}
