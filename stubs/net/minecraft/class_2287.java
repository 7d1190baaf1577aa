// Stand-in for Minecraft's ItemStackArgumentType (intermediary class_2287): an item id, with or without "minecraft:".
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class class_2287 implements ArgumentType<class_2290> {
    private class_2287() {
    }

    /** itemStack(registryAccess) */
    public static class_2287 method_9776(class_7157 registryAccess) {
        // The registry access is ignored; Minecraft's type reads items through it.
        return new class_2287();
    }

    /** getItemStackArgument(context, name) */
    public static <S> class_2290 method_9777(CommandContext<S> context, String name) {
        return context.getArgument(name, class_2290.class);
    }

    @Override
    public class_2290 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && "abcdefghijklmnopqrstuvwxyz0123456789_-.:/".indexOf(reader.peek()) >= 0) reader.skip();
        String id = reader.getString().substring(start, reader.getCursor());
        if (id.isEmpty() || !class_7923.field_41178.method_10250(class_2960.method_60654(id))) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Unknown item '" + id + "'", reader.getString(), start);
        }
        return new class_2290(class_7923.field_41178.method_10223(class_2960.method_60654(id)));
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        return class_2172.method_9264(class_7923.field_41178.ids().stream()
                .flatMap(id -> Stream.of(id.toString(), id.method_12832())), builder);
    }
}
