// Stand-in for Minecraft's MinecraftServer: one world folder, its data packs, players, commands and a task queue.
package net.minecraft.server;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1255;
import net.minecraft.class_1887;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3300;
import net.minecraft.class_3324;
import net.minecraft.class_5455;

public class MinecraftServer extends class_1255 {
    private final Path worldDirectory;
    private final List<Path> extraPacks;
    private final class_5455 registryManager = class_1887.createRegistries();
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager;

    /** A server on the world folder, with its datapacks/ folder and the extra data pack folders given. */
    public MinecraftServer(Path worldDirectory, List<Path> extraPacks) {
        this.worldDirectory = worldDirectory;
        this.extraPacks = extraPacks;
        this.overworld = new class_3218(registryManager, worldDirectory);
        this.commandManager = new class_2170(registryManager);
    }

    /** getOverworld() */
    public class_3218 method_30002() {
        return overworld;
    }

    /** getPlayerManager() */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getCommandManager() */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** getRegistryManager() */
    public class_5455 method_30611() {
        return registryManager;
    }

    /** getResourceManager(): the packs in the world's datapacks folder, then the extra ones; read anew on each use. */
    public class_3300 method_34864() {
        List<Path> packs = new ArrayList<>();
        Path folder = worldDirectory.resolve("datapacks");
        if (Files.isDirectory(folder)) {
            try (Stream<Path> list = Files.list(folder)) {
                // Only folders count, and all of them are enabled in name order. The game also
                // loads zipped packs and takes the enabled packs from the world's settings.
                list.filter(Files::isDirectory).sorted().forEach(packs::add);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        packs.addAll(extraPacks);
        return class_3300.ofPacks(packs);
    }

    /** Writes the world's saved data. */
    public void save() {
        // Only the overworld's saved data is written. The game also saves chunks, players and
        // level data.
        overworld.method_17983().save();
    }
}
