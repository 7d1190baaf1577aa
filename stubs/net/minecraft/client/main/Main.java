// Stand-in for the game's launcher with Fabric Loader: loads the mod's entrypoints, starts a server on a world
// folder, joins one player with the client, and plays the user's input words (see README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.suggestion.Suggestion;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2168;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3264;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

/**
 * Unlike the game, which runs its server on a thread of its own at a fixed tick rate and draws a
 * window, everything here runs on the calling thread and moves only when tick() is called.
 */
public final class Main {
    private static boolean modsLoaded;

    public final MinecraftServer server;
    public final class_3222 player;
    public final class_310 client = class_310.method_1551();
    private final class_2535 connection = new class_2535();

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        if (args.length == 0) {
            System.err.println("usage: <world folder> [data pack folder ...]");
            System.exit(2);
        }
        Main game = new Main(Path.of(args[0]), Arrays.stream(args).skip(1).map(Path::of).toList(), "Steve", 4);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) game.input(line.stripLeading());
        game.quit();
        System.exit(0);
    }

    /** Starts the server on the world folder, loads its data packs and joins the player, like opening a world. */
    public Main(Path world, List<Path> dataPacks, String playerName, int permissionLevel) {
        loadMods();
        server = new MinecraftServer(world, dataPacks);
        ResourceManagerHelper.get(class_3264.field_14190).reload(server.method_34864());

        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes(StandardCharsets.UTF_8));
        player = new class_3222(server, uuid, playerName, permissionLevel);
        new class_3244(player, connection);
        server.method_3760().method_14571().add(player);
        client.method_1507(null);
        client.connection = connection;
        client.field_1687 = new class_638(class_1887.createRegistries());
        client.field_1724 = new class_746(client.field_1687, uuid, playerName);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, player.field_13987, server);
        System.out.println(playerName + " joined the game");
        tick();
    }

    /** Reads fabric.mod.json and runs its "main", then its "client" entrypoints, once per process. */
    private static synchronized void loadMods() {
        if (modsLoaded) return;
        modsLoaded = true;
        try (var in = Main.class.getResourceAsStream("/fabric.mod.json")) {
            JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // Only plain string entries are read, and only from the one fabric.mod.json on the
            // class path. Fabric Loader also accepts an object that names an adapter and a value,
            // and getAsString would throw on one here.
            for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
            System.out.println("Loaded mod " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
    }

    /** Plays one input word, then ticks until nothing is left to deliver. */
    public void input(String line) throws IOException {
        String[] words = line.split(" ");
        class_437 screen = client.field_1755;
        class_2168 source = player.method_64396();
        if (line.startsWith("/")) {
            server.method_3734().method_44252(source, line);
        } else if (words[0].equals("suggest")) {
            String partial = line.substring(Math.min(line.length(), 8));
            partial = partial.startsWith("/") ? partial.substring(1) : partial;
            var dispatcher = server.method_3734().method_9235();
            List<Suggestion> list = dispatcher.getCompletionSuggestions(dispatcher.parse(partial, source)).join().getList();
            System.out.println(list.isEmpty() ? "(no suggestions)" : list.stream().map(Suggestion::getText).collect(Collectors.joining("  ")));
        } else if (words[0].equals("give") && words.length > 1) {
            class_2960 id = class_2960.method_60654(words[1]);
            if (!class_7923.field_41178.method_10250(id)) {
                System.out.println("Unknown item: " + words[1]);
            } else {
                class_1799 stack = new class_1799(class_7923.field_41178.method_10223(id), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                System.out.println("Gave " + stack + " to " + player.method_5476().getString());
                if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
            }
        } else if (words[0].equals("inv")) {
            class_1661 inventory = player.method_31548();
            System.out.println("Inventory of " + player.method_5476().getString() + ":");
            for (int i = 0; i < inventory.method_5439(); i++) {
                if (!inventory.method_5438(i).method_7960()) System.out.println("  slot " + i + ": " + inventory.method_5438(i));
            }
        } else if (words[0].equals("key") && words.length > 1) {
            int code = keyCode(words[1]);
            if (screen != null) screen.keyPressed(code);
            else KeyBindingHelper.press(code);
        } else if (screen == null && List.of("click", "type", "screenshot").contains(words[0])) {
            System.out.println("No screen is open");
        } else if (words[0].equals("click") && words.length > 2) {
            screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
        } else if (words[0].equals("type")) {
            line.substring(Math.min(line.length(), 5)).chars().forEach(c -> screen.charTyped((char) c));
        } else if (words[0].equals("screenshot") && words.length > 1) {
            screen.screenshot(Path.of(words[1]));
            System.out.println("Saved screenshot " + words[1]);
        } else if (!line.isEmpty()) {
            System.out.println("Unknown input: " + line);
        }
        tick();
    }

    private static int keyCode(String name) {
        return switch (name.toUpperCase()) {
            case "ESCAPE", "ESC" -> GLFW.GLFW_KEY_ESCAPE;
            case "BACKSPACE" -> GLFW.GLFW_KEY_BACKSPACE;
            case "ENTER" -> GLFW.GLFW_KEY_ENTER;
            default -> name.length() == 1 ? Character.toUpperCase(name.charAt(0)) : GLFW.GLFW_KEY_UNKNOWN;
        };
    }

    /** Ticks the server, then the client, until no packet or task is left (at most 100 rounds). */
    public void tick() {
        // The game keeps ticking at a steady rate, but this loop stops once nothing is queued, or
        // after 100 rounds even if work remains.
        for (int round = 0; round < 100; round++) {
            boolean busy = !connection.isIdle();
            for (class_2535.Frame frame; (frame = connection.toServer.poll()) != null; ) ServerPlayNetworking.receive(player, frame);
            busy |= server.runTasks();
            // The client inventory is overwritten with copies of every server slot in each round,
            // where the game sends slot updates as packets.
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                client.field_1724.method_31548().method_5447(i, player.method_31548().method_5438(i).method_7972());
            }
            for (class_2535.Frame frame; (frame = connection.toClient.poll()) != null; ) {
                if (frame.id().equals(class_2535.SYSTEM_CHAT)) client.field_1724.method_7353(class_3244.readSystemMessage(frame.data()), false);
                else ClientPlayNetworking.receive(client, frame);
            }
            busy |= client.runTasks();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            if (!busy && connection.isIdle()) return;
        }
    }

    /** Closes any screen and saves the world. */
    public void quit() {
        client.method_1507(null);
        server.save();
        System.out.println("Saved the world");
    }
}
