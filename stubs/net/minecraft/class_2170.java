// Stand-in for Minecraft's CommandManager (intermediary class_2170): the server's command dispatcher.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    /** Stand-in for CommandManager.RegistrationEnvironment. */
    public enum class_5364 { INTEGRATED }

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** Builds the command tree; mods add theirs through CommandRegistrationCallback. */
    public class_2170(class_5455 registries) {
        // Always registers with INTEGRATED, where Minecraft passes on the environment its
        // constructor is given.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(registries), class_5364.INTEGRATED);
    }

    /** literal(name) */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** argument(name, type) */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** getDispatcher() */
    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    /** executeWithPrefix(source, command): a parse error is shown to the source as the game shows it. */
    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getRawMessage()));
            if (e.getInput() != null) source.method_9213(class_2561.method_43470(e.getContext()));
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
            e.printStackTrace();
        }
    }
}
