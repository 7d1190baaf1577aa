// Stand-in for Brigadier's CommandContext: the source and the arguments parsed for one command line.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Brigadier keeps the context itself unchanged and fills in arguments and nodes through
 * CommandContextBuilder. Here putArgument, addNode and copy work on the context directly.
 */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments = new HashMap<>();
    private final List<ParsedNode<S>> nodes = new ArrayList<>();

    public CommandContext(S source) {
        this.source = source;
    }

    /** A node matched on the input from start (inclusive) to end (exclusive). */
    public record ParsedNode<S>(CommandNode<S> node, int start, int end) {
    }

    public S getSource() {
        return source;
    }

    /** The parsed value of an argument; a primitive class matches its boxed value. */
    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        Class<?> boxed = MethodType.methodType(clazz).wrap().returnType();
        if (!boxed.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as "
                    + value.getClass().getSimpleName() + ", not " + clazz);
        }
        return (V) value;
    }

    public List<ParsedNode<S>> getNodes() {
        return nodes;
    }

    public void putArgument(String name, Object value) {
        arguments.put(name, value);
    }

    public void addNode(CommandNode<S> node, int start, int end) {
        nodes.add(new ParsedNode<>(node, start, end));
    }

    /** An independent copy, so a failed branch leaves this context as it was. */
    public CommandContext<S> copy() {
        CommandContext<S> copy = new CommandContext<>(source);
        copy.arguments.putAll(arguments);
        copy.nodes.addAll(nodes);
        return copy;
    }
}
