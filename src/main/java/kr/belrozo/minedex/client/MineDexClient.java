package kr.belrozo.minedex.client;

import kr.belrozo.minedex.client.key.MineDexKeyMapping;
import kr.belrozo.minedex.network.MineDexPacket;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client entrypoint for Fabric. Packet handlers and keybinds should be registered here.
 */
public class MineDexClient implements ClientModInitializer {
    /**
     * Runs only on the client, never on a dedicated server; the packet receivers and the open key
     * live here.
     */
    @Override
    public void onInitializeClient() {
        // 핸들러 등록
        MineDexPacket.registerClient();

        // 키 등록
        MineDexKeyMapping.register();
    }
}
