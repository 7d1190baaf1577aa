/*
 * Launches the game with the example pack followed by any extra packs, feeds it lines as if typed,
 * and reads back what the tests check: the client's copy of an example item, how many of an item a
 * player holds across all inventory stacks, and the last chat line. start must run first, since
 * the readers look at the running game and at the data the client was sent.
 */
package kr.belrozo.minedex;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import kr.belrozo.minedex.data.Category;
import kr.belrozo.minedex.data.CollectionItem;
import kr.belrozo.minedex.manager.client.ClientDexManager;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.client.main.Main;

/** Starts the stand-in game the way the README does, and reads what the tests look at. */
final class Games {
    static final Path EXAMPLE = Path.of("example/minedex_example");

    private Games() {
    }

    static Main start(Path world, Path... morePacks) {
        // The example pack goes first, so its Ore Collection is category 0 when clientItem reads
        // it.
        List<Path> packs = new ArrayList<>(List.of(EXAMPLE));
        packs.addAll(List.of(morePacks));
        // With 4 the player may run /minedex; onlyOperatorsMayRunMinedex shows that 0 is refused.
        return new Main(world, packs, "Steve", 4);
    }

    static void input(Main game, String... lines) {
        try {
            for (String line : lines) game.input(line);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The client's copy of an item of the example category. */
    static CollectionItem clientItem(String id) {
        Category category = ClientDexManager.getDisplayData().get(0);
        return category.items().stream()
                .filter(item -> item.getItemStack().method_7909().id().equals(class_2960.method_60654(id)))
                .findFirst().orElseThrow();
    }

    static int count(class_1657 player, String id) {
        int total = 0;
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909().id().equals(class_2960.method_60654(id))) total += stack.method_7947();
        }
        return total;
    }

    static String lastMessage(Main game) {
        List<String> messages = game.client.field_1724.messages;
        // An empty chat gives "", so an assertEquals on a message fails instead of throwing.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }
}
