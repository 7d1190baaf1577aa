/*
 * Presses keys, clicks and types into the book opened with G, then checks the client's progress
 * and the player's inventory to see what the submit, claim, search, filter and category controls
 * did. The click strings are fixed screen positions, so moving any widget means updating them. The
 * tests rely on Ore Collection needing 16 coal, 8 iron ingots, 4 gold ingots and 2 diamonds.
 */
package kr.belrozo.minedex;

import static kr.belrozo.minedex.Games.clientItem;
import static kr.belrozo.minedex.Games.count;
import static kr.belrozo.minedex.Games.input;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import dev.aperso.composite.core.ComposeScreen;

import kr.belrozo.minedex.manager.client.ClientDexManager;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the book through the launcher's words; positions are pixels of the 1280 x 720 screen. */
class MineDexScreenTest {
    private static final String COAL_SLOT = "click 312 290";
    /**
     * Grid slots are 75 pixels apart: 312, 387 and, for the third slot, 462.
     */
    private static final String SECOND_SLOT = "click 387 290";
    private static final String SUBMIT = "click 1037 372";
    private static final String CLAIM = "click 1168 603";

    @TempDir
    Path dir;

    @Test
    void gOpensTheBookWhoseSubmitButtonSendsWhatIsNeededCappedByWhatIsHeld() {
        Main game = Games.start(dir.resolve("world"));
        input(game, "give minecraft:coal 10", "key G");
        assertInstanceOf(ComposeScreen.class, game.client.field_1755);

        // Coal needs 16 and 10 are held, so submit sends min(16, 10) = 10 and empties the stack.
        input(game, COAL_SLOT, SUBMIT);
        assertEquals(10, clientItem("coal").getCurrentAmount());
        assertEquals(0, count(game.player, "coal"));

        // The open screen follows the next sync: it now offers the 6 still needed out of 10 held.
        input(game, "give minecraft:coal 10", "/minedex progress add Steve \"Ore Collection\" diamond 0", SUBMIT);
        assertEquals(16, clientItem("coal").getCurrentAmount());
        assertEquals(4, count(game.player, "coal"));

        input(game, "key ESCAPE");
        assertNull(game.client.field_1755);
        // Closing the book also clears its data callback, so a closed screen no longer follows
        // syncs.
        assertNull(ClientDexManager.onDataUpdateCallback);
    }

    @Test
    void searchAndFilterNarrowTheGrid() {
        Main game = Games.start(dir.resolve("world"));
        input(game, "give minecraft:iron_ingot 8", "give minecraft:gold_ingot 4", "give minecraft:diamond 2", "key G");

        // IRON in capitals still finds Iron Ingot, which the search puts in the first slot, so
        // COAL_SLOT selects it.
        input(game, "click 480 169", "type IRON", COAL_SLOT, SUBMIT);
        assertEquals(8, clientItem("iron_ingot").getCurrentAmount());
        // The clear icon brings every item back, so the third slot is gold.
        input(game, "click 638 169", "click 462 290", SUBMIT);
        assertEquals(4, clientItem("gold_ingot").getCurrentAmount());

        // 미수집 leaves coal and diamond.
        input(game, "click 742 169", "click 675 391", SECOND_SLOT, SUBMIT);
        assertEquals(2, clientItem("diamond").getCurrentAmount());
        // 진행중 leaves coal alone once it is started.
        input(game, "give minecraft:coal 20", "/minedex progress set Steve \"Ore Collection\" coal 1", "click 742 169", "click 675 337", COAL_SLOT, SUBMIT);
        assertEquals(16, clientItem("coal").getCurrentAmount());
    }

    @Test
    void choosingACategoryClearsTheSelectionAndTheSearch() throws IOException {
        Path food = Files.createDirectories(dir.resolve("pack/data/other/categories"));
        Files.writeString(food.resolve("food.json"), "{ \"name\": \"Food\", \"items\": [ { \"item\": \"minecraft:apple\", \"amount\": 3 } ] }");
        Main game = Games.start(dir.resolve("world"), dir.resolve("pack"));
        input(game, "give minecraft:coal 5", "give minecraft:iron_ingot 5", "key G");

        // Coal is selected and searched, then the book switches to the other category and back;
        // that clears both, so submit has nothing selected and coal stays 0.
        input(game, COAL_SLOT, "click 480 169", "type coal", "click 137 250", "click 137 183", SUBMIT);
        assertEquals(0, clientItem("coal").getCurrentAmount());
        // With the search gone the grid is whole again, so the second slot is iron.
        input(game, SECOND_SLOT, SUBMIT);
        assertEquals(5, clientItem("iron_ingot").getCurrentAmount());
    }

    @Test
    void inventoryCheckSubmitsTheCategoryAndTheClaimButtonGivesTheNextReward() {
        Main game = Games.start(dir.resolve("world"));
        input(game, "give minecraft:coal 20", "give minecraft:iron_ingot 8", "give minecraft:gold_ingot 4", "give minecraft:diamond 1", "key G");

        // Nothing is complete yet, so the claim gives nothing.
        input(game, CLAIM);
        assertEquals(0, count(game.player, "diamond_sword"));

        // The inventory check submits, for each item, the lesser of what is needed and what is
        // held: coal 16 of 20, iron 8, gold 4, and diamond 1 of the 2 needed.
        input(game, "click 1175 103");
        assertEquals(16, clientItem("coal").getCurrentAmount());
        assertEquals(8, clientItem("iron_ingot").getCurrentAmount());
        assertEquals(1, clientItem("diamond").getCurrentAmount());
        assertEquals(4, count(game.player, "coal"));

        // Coal, iron and gold are complete, 3 items, which reaches threshold 2.
        input(game, CLAIM);
        assertEquals(1, count(game.player, "diamond_sword"));
        assertTrue(ClientDexManager.isRewardClaimed("Ore Collection", 2));

        // The box moves on to the next threshold: completing the fourth item lets the same button claim it.
        input(game, "give minecraft:diamond 1", "click 1175 103", CLAIM);
        assertEquals(1, count(game.player, "enchanted_book"));
    }
}
