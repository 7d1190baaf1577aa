/*
 * Fabric's server-side entry point for the mod. On startup it registers packet codecs and server
 * handlers, adds DataLoader as a resource reload listener, and registers the /minedex command
 * tree. On each player join it sends that player the loaded category list, then passes the player
 * to ServerDexManager to load and sync their dex data.
 */
package kr.belrozo.minedex;

import kr.belrozo.minedex.command.MineDexCommand;
import kr.belrozo.minedex.data.DataLoader;
import kr.belrozo.minedex.manager.server.ServerDexManager;
import kr.belrozo.minedex.network.MineDexPacket;
import kr.belrozo.minedex.network.payload.s2c.S2C_SyncRegistryPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MineDex implements ModInitializer {
    /**
     * Mod ID
     * 기본 패키지 이름: kr.belrozo.minedex
     */
    public static final String MOD_ID = "minedex";

    /**
     * 로그용 Logger
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Codecs are registered before the server handlers that use them. The join listener sends the
     * category payload before calling onPlayerJoin, and the reload command repeats that same pair
     * for every online player.
     */
    @Override
    public void onInitialize() {
        // 네트워크 패킷 등록
        MineDexPacket.registerCodec();
        MineDexPacket.registerServer();

        // 데이터 리로드 리스너 등록
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(DataLoader.INSTANCE);

        // 서버 조인 이벤트 리스너 등록
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // 동기화 페이로드 전송
            ServerPlayNetworking.send(handler.field_14140, new S2C_SyncRegistryPayload(DataLoader.getCategories()));

            // 접속한 플레이어의 데이터 로드, 동기화
            ServerDexManager.onPlayerJoin(handler.field_14140);
        });

        // 명령어 등록
        CommandRegistrationCallback.EVENT.register(MineDexCommand::register);
    }
}
