// Stand-in for Minecraft's MutableText (intermediary class_5250): text made of pieces, each with an optional RGB colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    public record Piece(String text, Integer color) {
    }

    private final List<Piece> pieces = new ArrayList<>();

    public class_5250 append(String text, Integer color) {
        // Empty strings are dropped; Minecraft's append adds every sibling, empty or not.
        if (!text.isEmpty()) pieces.add(new Piece(text, color));
        return this;
    }

    public List<Piece> pieces() {
        return pieces;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder();
        pieces.forEach(piece -> text.append(piece.text()));
        return text.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
