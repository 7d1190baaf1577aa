// Stand-in for the maker's PykeLib helper library: system messages with "&" colour codes.
package kr.belrozo;

import net.minecraft.class_3222;
import net.minecraft.class_5250;

public final class PykeLib {
    private PykeLib() {
    }

    /**
     * Sends text to the player as a system message in the given colour; "&" + a colour code changes
     * the colour of what follows and "&r" goes back to the given one.
     */
    public static void sendSystemMessage(class_3222 player, int color, String text) {
        class_5250 message = new class_5250();
        int current = color;
        StringBuilder piece = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            int code = i + 1 < text.length() && text.charAt(i) == '&' ? "0123456789abcdefr".indexOf(text.charAt(i + 1)) : -1;
            if (code < 0) {
                piece.append(text.charAt(i));
                continue;
            }
            message.append(piece.toString(), current);
            piece.setLength(0);
            current = code == 16 ? color : CODE_COLORS[code];
            i++;
        }
        message.append(piece.toString(), current);
        player.method_7353(message, false);
    }

    private static final int[] CODE_COLORS = {
            0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF
    };
}
