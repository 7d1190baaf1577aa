// Stand-in for Minecraft's ClientConnection (intermediary class_2535): the byte frames in flight between client and server.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_2535 {
    /** One packet on the wire: the payload's channel id and its encoded bytes. */
    public record Frame(class_2960 id, byte[] data) {
    }

    /** The channel of system chat messages sent to the client. */
    public static final class_2960 SYSTEM_CHAT = class_2960.method_60654("system_chat");

    /**
     * Frames only wait in these queues; Minecraft sends packets over Netty.
     */
    public final Deque<Frame> toServer = new ArrayDeque<>();
    public final Deque<Frame> toClient = new ArrayDeque<>();

    public boolean isIdle() {
        return toServer.isEmpty() && toClient.isEmpty();
    }
}
