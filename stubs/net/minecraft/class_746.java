// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the player as the client sees it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_746 extends class_1657 {
    /** The chat history, as shown in the chat window. */
    public final List<String> messages = new ArrayList<>();

    public class_746(class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Overlay is ignored; Minecraft shows overlay messages above the hotbar.
        messages.add(message.getString());
        System.out.println("[Chat] " + message.getString());
    }
}
