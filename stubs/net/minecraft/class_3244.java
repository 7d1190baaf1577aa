// Stand-in for Minecraft's ServerPlayNetworkHandler (intermediary class_3244): a joined player's side of the connection.
package net.minecraft;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.networking.v1.PacketSender;

public class class_3244 implements PacketSender {
    /** player */
    public final class_3222 field_14140;
    public final class_2535 connection;

    public class_3244(class_3222 player, class_2535 connection) {
        this.field_14140 = player;
        this.connection = connection;
        player.field_13987 = this;
    }

    public void sendSystemMessage(class_2561 message) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        class_5250 text = message instanceof class_5250 mutable ? mutable : class_2561.method_43470(message.getString());
        // Only each piece's text and colour go out, as a VarInt count, then a string and a VarInt
        // colour (-1 for none); Minecraft sends a whole text component.
        buf.method_10804(text.pieces().size());
        for (class_5250.Piece piece : text.pieces()) {
            buf.method_10814(piece.text());
            buf.method_10804(piece.color() == null ? -1 : piece.color());
        }
        connection.toClient.add(new class_2535.Frame(class_2535.SYSTEM_CHAT, buf.toBytes()));
    }

    /** Reads a system chat frame back into text on the client. */
    public static class_5250 readSystemMessage(byte[] data) {
        class_2540 buf = new class_2540(Unpooled.wrappedBuffer(data));
        class_5250 text = new class_5250();
        int size = buf.method_10816();
        for (int i = 0; i < size; i++) {
            String piece = buf.method_19772();
            int color = buf.method_10816();
            text.append(piece, color < 0 ? null : color);
        }
        return text;
    }
}
