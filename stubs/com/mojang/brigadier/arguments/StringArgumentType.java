// Stand-in for Brigadier's StringArgumentType: a quotable phrase.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Only the quoted-phrase kind exists here. Brigadier's StringArgumentType also offers word() and
 * greedyString().
 */
public class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    /** A "quoted string with spaces" or one unquoted word. */
    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        return reader.readString();
    }
}
