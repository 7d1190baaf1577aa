// Stand-in for Brigadier's CommandSyntaxException: a parse or command error, with where in the input it happened.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.input = input;
        this.cursor = cursor;
    }

    /**
     * Brigadier's getMessage adds the cursor position and getContext to the text. Here getMessage
     * is the bare text, the same as this method returns.
     */
    public String getRawMessage() {
        return getMessage();
    }

    /** Up to ten chars of input before the cursor, e.g. "...inecraft:coall<--[HERE]"; null without input. */
    public String getContext() {
        if (input == null || cursor < 0) {
            return null;
        }
        int end = Math.min(input.length(), cursor);
        return (end > 10 ? "..." : "") + input.substring(Math.max(0, end - 10), end) + "<--[HERE]";
    }

    public String getInput() {
        return input;
    }
}
