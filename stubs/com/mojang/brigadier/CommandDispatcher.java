// Stand-in for Brigadier's CommandDispatcher: parses typed lines against the command tree, runs and completes them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public ParseResults<S> parse(String command, S source) {
        return parseNodes(root, new StringReader(command), new CommandContext<>(source));
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /** Runs the command of the last parsed node, or throws why the line is not a complete command. */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        List<CommandContext.ParsedNode<S>> nodes = parse.getContext().getNodes();
        if (reader.canRead()) {
            if (parse.getExceptions().size() == 1) {
                throw parse.getExceptions().values().iterator().next();
            }
            String message = nodes.isEmpty() ? UNKNOWN_COMMAND : "Incorrect argument for command";
            throw new CommandSyntaxException(message, reader.getString(), reader.getCursor());
        }
        Command<S> command = nodes.isEmpty() ? null : nodes.get(nodes.size() - 1).node().getCommand();
        if (command == null) {
            throw new CommandSyntaxException(UNKNOWN_COMMAND, reader.getString(), reader.getCursor());
        }
        return command.run(parse.getContext());
    }

    /** Suggestions for the word at the end of the input, from the children of the node before it. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        CommandContext<S> context = parse.getContext();
        String input = parse.getReader().getString();
        CommandNode<S> parent = root;
        int start = 0;
        for (CommandContext.ParsedNode<S> parsed : context.getNodes()) {
            if (parsed.end() >= input.length()) {
                start = parsed.start();
                break;
            }
            parent = parsed.node();
            start = parsed.end() + 1;
        }
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> child : visibleChildren(parent, context.getSource())) {
            try {
                futures.add(child.listSuggestions(context, new SuggestionsBuilder(input, start)));
            } catch (CommandSyntaxException e) {
                futures.add(Suggestions.empty());
            }
        }
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0]))
                .thenApply(done -> new Suggestions(futures.stream().flatMap(future -> future.join().getList().stream()).toList()));
    }

    /**
     * Parses the children of node from the reader's cursor, literals first. The first child whose
     * subtree consumes the whole input wins; otherwise the branch that got furthest is kept.
     */
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContext<S> contextSoFar) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        for (CommandNode<S> child : visibleChildren(node, contextSoFar.getSource())) {
            StringReader reader = new StringReader(original.getString());
            reader.setCursor(original.getCursor());
            CommandContext<S> context = contextSoFar.copy();
            int start = reader.getCursor();
            try {
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data",
                            reader.getString(), reader.getCursor());
                }
            } catch (CommandSyntaxException e) {
                // A literal that does not match is simply not this branch; only argument errors are reported.
                if (child instanceof ArgumentCommandNode) {
                    errors.put(child, e);
                }
                continue;
            }
            context.addNode(child, start, reader.getCursor());
            ParseResults<S> result;
            if (reader.canRead(2)) {
                reader.skip();
                result = parseNodes(child, reader, context);
            } else {
                result = new ParseResults<>(context, reader, Map.of());
            }
            if (!result.getReader().canRead()) {
                return result;
            }
            // Without a complete branch this keeps the one whose cursor got furthest; Brigadier
            // instead prefers a branch without parse errors, and otherwise the first one tried.
            if (best == null || result.getReader().getCursor() > best.getReader().getCursor()) {
                best = result;
            }
        }
        return best != null ? best : new ParseResults<>(contextSoFar, original, errors);
    }

    private List<CommandNode<S>> visibleChildren(CommandNode<S> node, S source) {
        return node.getChildren().stream()
                .filter(child -> child.canUse(source))
                .sorted(Comparator.comparing((CommandNode<S> child) -> !(child instanceof LiteralCommandNode)))
                .toList();
    }
}
