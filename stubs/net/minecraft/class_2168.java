// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): who runs a command, with what permission level.
package net.minecraft;

import java.util.Collection;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private static final int RED = 0xFF5555;
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    /** hasPermissionLevel(level) */
    public boolean method_9259(int required) {
        return level >= required;
    }

    /** getPlayer(): null when the console runs the command. */
    public class_3222 method_44023() {
        return player;
    }

    /** getServer() */
    public MinecraftServer method_9211() {
        return server;
    }

    @Override
    public Collection<String> method_9262() {
        return server.method_3760().method_14571().stream().map(p -> p.method_5476().getString()).toList();
    }

    /** sendError(message): red text to the player, or the console. */
    public void method_9213(class_2561 message) {
        if (player != null) player.method_7353(new class_5250().append(message.getString(), RED), false);
        else System.out.println("[Server] " + message.getString());
    }
}
