/*
 * Registers the mod's five payload types and their receivers with the Fabric networking API.
 * registerCodec binds each ID to its STREAM_CODEC on the play S2C or C2S registry. registerServer
 * and registerClient then attach a handler for each payload arriving on that side. registerCodec
 * must run first, because Fabric needs a payload type registered before a receiver for it can be
 * added.
 */
package kr.belrozo.minedex.network;

import kr.belrozo.minedex.network.payload.c2s.C2S_ClaimRewardPayload;
import kr.belrozo.minedex.network.payload.c2s.C2S_SubmitItemPayload;
import kr.belrozo.minedex.network.payload.s2c.S2C_SyncDexPayload;
import kr.belrozo.minedex.network.payload.s2c.S2C_SyncRegistryPayload;
import kr.belrozo.minedex.network.payload.s2c.S2C_SyncRewardsPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class MineDexPacket {

    /**
     * The private constructor leaves only the static registration methods usable.
     */
    private MineDexPacket() {}

    public static void registerCodec() {
        PayloadTypeRegistry.playS2C().register(S2C_SyncDexPayload.ID, S2C_SyncDexPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(S2C_SyncRegistryPayload.ID, S2C_SyncRegistryPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(S2C_SyncRewardsPayload.ID, S2C_SyncRewardsPayload.STREAM_CODEC);

        // These client-to-server types are the ones whose receivers registerServer attaches.
        PayloadTypeRegistry.playC2S().register(C2S_SubmitItemPayload.ID, C2S_SubmitItemPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(C2S_ClaimRewardPayload.ID, C2S_ClaimRewardPayload.STREAM_CODEC);
    }

    public static void registerServer() {
        ServerPlayNetworking.registerGlobalReceiver(C2S_SubmitItemPayload.ID, C2S_SubmitItemPayload::handle);
        ServerPlayNetworking.registerGlobalReceiver(C2S_ClaimRewardPayload.ID, C2S_ClaimRewardPayload::handle);
    }

    @Environment(EnvType.CLIENT)
    public static void registerClient() {
        ClientPlayNetworking.registerGlobalReceiver(S2C_SyncDexPayload.ID, S2C_SyncDexPayload::handle);
        ClientPlayNetworking.registerGlobalReceiver(S2C_SyncRegistryPayload.ID, S2C_SyncRegistryPayload::handle);
        ClientPlayNetworking.registerGlobalReceiver(S2C_SyncRewardsPayload.ID, S2C_SyncRewardsPayload::handle);
    }
}
