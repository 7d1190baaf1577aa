// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): a joined player on the server.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** server */
    public final MinecraftServer field_13995;
    /** networkHandler */
    public class_3244 field_13987;
    private final int permissionLevel;

    public class_3222(MinecraftServer server, UUID uuid, String name, int permissionLevel) {
        super(server.method_30002(), uuid, name);
        this.field_13995 = server;
        this.permissionLevel = permissionLevel;
    }

    /** getRegistryManager() */
    public class_5455 method_56673() {
        return field_13995.method_30611();
    }

    /** getCommandSource() */
    public class_2168 method_64396() {
        return new class_2168(field_13995, this, permissionLevel);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Overlay is ignored here; Minecraft shows overlay messages above the hotbar, not in chat.
        field_13987.sendSystemMessage(message);
    }
}
