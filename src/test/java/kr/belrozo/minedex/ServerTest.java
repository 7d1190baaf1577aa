/*
 * Checks the server half of the dex without the screen: loading categories from data packs,
 * applying item submissions and reward claims that ClientDexManager sends, delivering rewards, and
 * saving progress to the world folder and reading it back. Requests from ClientDexManager are
 * handled only when game.tick() runs, so each test ticks before checking inventory or client
 * state. In memory, a player's progress is a map from numeric item id to amount.
 */
package kr.belrozo.minedex;

import static kr.belrozo.minedex.Games.clientItem;
import static kr.belrozo.minedex.Games.count;
import static kr.belrozo.minedex.Games.input;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kr.belrozo.minedex.data.Category;
import kr.belrozo.minedex.data.DataLoader;
import kr.belrozo.minedex.data.DexSavedData;
import kr.belrozo.minedex.manager.client.ClientDexManager;
import kr.belrozo.minedex.manager.server.ServerDexManager;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9280;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerTest {
    @TempDir
    Path dir;

    @Test
    void categoriesLoadSkippingUnknownItemsAndBrokenFiles() throws IOException {
        Path categories = Files.createDirectories(dir.resolve("pack/data/other/categories"));
        // Truncated JSON that cannot parse.
        Files.writeString(categories.resolve("broken.json"), "{ \"name\": \"Broken\", \"items\": [");
        // A reward key that is not a number.
        Files.writeString(categories.resolve("bad_key.json"), "{ \"name\": \"Bad\", \"items\": [], \"rewards\": { \"x\": { \"item\": \"minecraft:stone\" } } }");
        // An item id without a namespace, which still loads.
        Files.writeString(categories.resolve("food.json"), "{ \"name\": \"Food\", \"items\": [ { \"item\": \"apple\", \"amount\": 3 } ] }");
        Games.start(dir.resolve("world"), dir.resolve("pack"));

        List<Category> loaded = DataLoader.getCategories();
        // Broken and Bad are each skipped whole while the rest still load, with the example pack's
        // category first.
        assertEquals(List.of("Ore Collection", "Food"), loaded.stream().map(Category::name).toList());
        Category ores = loaded.get(0);
        assertEquals(List.of("Coal", "Iron Ingot", "Gold Ingot", "Diamond"),
                ores.items().stream().map(i -> i.getItemStack().method_7964().getString()).toList());
        // Rewards are keyed by threshold: the one at 4 is a single item, and the one at 2 carries
        // the class_9280 component with 1001.
        assertEquals(1, ores.rewards().get(4).baseStack().method_7947());
        assertEquals(new class_9280(1001), ores.rewards().get(2).baseStack().method_57824(class_9334.field_49637));

        // The join sync gave the client the same categories, no progress and no claims.
        assertEquals(List.of("Ore Collection", "Food"), ClientDexManager.getDisplayData().stream().map(Category::name).toList());
        assertEquals(16, clientItem("coal").getRequiredAmount());
        assertEquals(0, clientItem("coal").getCurrentAmount());
        assertFalse(ClientDexManager.isRewardClaimed("Ore Collection", 2));
    }

    @Test
    void submitTakesItemsOnlyWhenEnoughAreHeld() {
        Main game = Games.start(dir.resolve("world"));
        input(game, "give minecraft:coal 20", "give minecraft:iron_ingot 3");

        // 20 held and 16 asked, so the server takes 16 and leaves 4.
        ClientDexManager.submitItem(clientItem("coal"), 16);
        game.tick();
        assertEquals(4, count(game.player, "coal"));
        assertEquals(16, clientItem("coal").getCurrentAmount());

        // Asking for 5 with 3 held takes nothing, and the size check below shows that no iron
        // entry was even created beside coal.
        ClientDexManager.submitItem(clientItem("iron_ingot"), 5);
        game.tick();
        assertEquals(3, count(game.player, "iron_ingot"));
        assertEquals(0, clientItem("iron_ingot").getCurrentAmount());
        assertEquals(1, ServerDexManager.getData(game.player).progress.get(game.player.method_5667()).size());
    }

    @Test
    void claimGivesTheEnchantedRewardOnceAndOnlyAtItsThreshold() {
        Main game = Games.start(dir.resolve("world"));
        input(game, "give minecraft:coal 16", "give minecraft:iron_ingot 8");
        ClientDexManager.submitItem(clientItem("coal"), 16);
        game.tick();

        // Only coal is complete, 1 item, which is below threshold 2, so the claim is refused and
        // nothing is recorded.
        ClientDexManager.claimReward("Ore Collection", 2);
        game.tick();
        assertEquals(0, count(game.player, "diamond_sword"));
        assertFalse(ClientDexManager.isRewardClaimed("Ore Collection", 2));

        // All three requests are handled in one tick, in order: iron completes first, so the first
        // claim succeeds and the second finds it already claimed, giving one sword.
        ClientDexManager.submitItem(clientItem("iron_ingot"), 8);
        ClientDexManager.claimReward("Ore Collection", 2);
        ClientDexManager.claimReward("Ore Collection", 2);
        game.tick();
        assertEquals(1, count(game.player, "diamond_sword"));
        assertTrue(ClientDexManager.isRewardClaimed("Ore Collection", 2));
        class_1799 sword = game.player.method_31548().field_7547.stream()
                .filter(s -> s.method_7909().id().method_12832().equals("diamond_sword")).findFirst().orElseThrow();
        // The sword keeps the enchantments and the same class_9280 value that the reward defines.
        class_9304 enchantments = sword.method_57824(class_9334.field_49633);
        assertNotNull(enchantments);
        assertEquals(3, enchantments.getLevel("minecraft:sharpness"));
        assertEquals(2, enchantments.getLevel("minecraft:unbreaking"));
        assertEquals(new class_9280(1001), sword.method_57824(class_9334.field_49637));
    }

    @Test
    void rewardIsDroppedWhenTheInventoryIsFull() {
        Main game = Games.start(dir.resolve("world"));
        // 36 * 64 = 2304 stone fills 36 slots of 64, leaving no room for the reward.
        input(game, "/minedex category clear Steve \"Ore Collection\"", "give minecraft:stone " + 36 * 64);

        ClientDexManager.claimReward("Ore Collection", 4);
        game.tick();
        // A full inventory does not stop the claim: it is still recorded, and the book lands among
        // the world's dropped items instead.
        assertTrue(ClientDexManager.isRewardClaimed("Ore Collection", 4));
        assertEquals(0, count(game.player, "enchanted_book"));
        class_1799 dropped = game.server.method_30002().droppedItems.get(0);
        assertEquals("enchanted_book", dropped.method_7909().id().method_12832());
        assertEquals(1, dropped.method_57824(class_9334.field_49643).getLevel("minecraft:mending"));
    }

    @Test
    void progressAndClaimsSurviveARestart() throws IOException {
        Main game = Games.start(dir.resolve("world"));
        input(game, "give minecraft:coal 16", "give minecraft:diamond 2");
        ClientDexManager.submitItem(clientItem("coal"), 16);
        ClientDexManager.submitItem(clientItem("diamond"), 2);
        ClientDexManager.claimReward("Ore Collection", 2);
        game.tick();
        // quit writes the save, which the NBT read below opens directly.
        game.quit();
        // Items are saved by identifier, since raw ids shift when mods are added or removed.
        class_2487 items = class_2487.read(dir.resolve("world/data/minedex_data.dat")).method_10562("data")
                .method_10554("Progress", 10).method_10602(0).method_10562("Items");
        assertEquals(Set.of("minecraft:coal", "minecraft:diamond"), items.method_10541());

        // A fresh start on the same world folder must restore progress and claims from that file.
        Games.start(dir.resolve("world"));
        assertEquals(16, clientItem("coal").getCurrentAmount());
        assertEquals(2, clientItem("diamond").getCurrentAmount());
        assertTrue(ClientDexManager.isRewardClaimed("Ore Collection", 2));
    }

    @Test
    void aSaveWithNumericItemIdsStillLoads() {
        // Coal's numeric raw id, used as the Items key the way a numeric save stores it.
        int coal = class_1792.method_7880(class_7923.field_41178.method_10223(class_2960.method_60654("coal")));
        class_2487 items = new class_2487();
        items.method_10569(String.valueOf(coal), 5);
        class_2487 entry = new class_2487();
        entry.method_25927("UUID", new UUID(0, 1));
        entry.method_10566("Items", items);
        class_2499 progress = new class_2499();
        progress.add(entry);
        // The tag holds Progress directly: one entry for UUID(0, 1) with 5 coal, keyed by the raw
        // id as a string.
        class_2487 tag = new class_2487();
        tag.method_10566("Progress", progress);
        // Loading turns the string key back into the int id, the same key form the server keeps in
        // memory.
        assertEquals(Map.of(coal, 5), DexSavedData.load(tag, null).progress.get(new UUID(0, 1)));
    }
}
