/*
 * Registers a client key binding, G by default, and checks it at the end of every client tick. It
 * opens the MineDex screen with ClientDexManager's current display data, but only while the client
 * has a player. register must run before the first tick, because bind sets the static field that
 * the tick handler reads.
 */
package kr.belrozo.minedex.client.key;

import kr.belrozo.minedex.client.gui.MineDexScreen;
import kr.belrozo.minedex.manager.client.ClientDexManager;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

public class MineDexKeyMapping {
    private MineDexKeyMapping() {
    }


    private static class_304 mineDexKey;


    private static void bind() {
        mineDexKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.minedex.open",
                        GLFW.GLFW_KEY_G,
                        "category.minedex.general"
                )
        );
    }

    public static void register() {
        // 키 바인딩
        bind();

        // 특정 키 클릭 시 클라이언트 실행
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 reports true. A press made while field_1724 is null opens no
            // screen.
            while (mineDexKey.method_1436()) {
                // 월드에 접속한 경우에만 열 수 있음
                if (null != client.field_1724) {
                    // 화면 여는 동작
                    client.method_1507(MineDexScreen.create(ClientDexManager.getDisplayData()));
                }
            }
        });
    }
}
