// Stand-in for Minecraft's EntityArgumentType (intermediary class_2186): one online player, by name.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class class_2186 implements ArgumentType<String> {
    private class_2186() {
    }

    /** player() */
    public static class_2186 method_9305() {
        return new class_2186();
    }

    /** getPlayer(context, name) */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_9211().method_3760().method_14566(context.getArgument(name, String.class));
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Reads a bare name only, where Minecraft's player argument also accepts selectors such as
        // @p and UUIDs.
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw new CommandSyntaxException("Expected a player name", reader.getString(), start);
        return name;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (context.getSource() instanceof class_2172 source) return class_2172.method_9264(source.method_9262().stream(), builder);
        return Suggestions.empty();
    }
}
