// Stand-in for Brigadier's ParseResults: how far a line parsed, with what, and why it stopped.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Map;

/**
 * The context holds the nodes and arguments parsed so far, the reader's cursor is where parsing
 * stopped, and the exceptions say why each child of the last parsed node failed to parse.
 */
public record ParseResults<S>(CommandContext<S> context, StringReader reader, Map<CommandNode<S>, CommandSyntaxException> exceptions) {
    public CommandContext<S> getContext() {
        return context;
    }

    public StringReader getReader() {
        return reader;
    }

    public Map<CommandNode<S>, CommandSyntaxException> getExceptions() {
        return exceptions;
    }
}
