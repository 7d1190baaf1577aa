// Stand-in for Brigadier's LiteralCommandNode: a fixed word in a command.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(literal, command, requirement);
    }

    /** Matches the literal only as a whole word. */
    @Override
    public void parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        String input = reader.getString();
        int start = reader.getCursor();
        int end = start + getName().length();
        if (!input.startsWith(getName(), start) || end < input.length() && input.charAt(end) != ' ') {
            throw new CommandSyntaxException("Expected literal " + getName(), input, start);
        }
        // A match here only moves the cursor. Brigadier also records the matched node and its
        // range in the context.
        reader.setCursor(end);
    }

    @Override
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (getName().toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) {
            builder.suggest(getName());
        }
        return builder.buildFuture();
    }
}
