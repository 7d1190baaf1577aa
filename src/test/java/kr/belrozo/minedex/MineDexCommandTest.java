/*
 * Runs /minedex subcommands end to end and checks both the chat reply and the progress or claims
 * the client received. Most tests type lines as the player Steve through Games.input. One test
 * runs lines through the server's dispatcher with a console source, and another asks that
 * dispatcher for completions. Claims made through ClientDexManager take effect only after
 * game.tick(), so every test ticks between a claim and the command that checks or resets it.
 */
package kr.belrozo.minedex;

import static kr.belrozo.minedex.Games.clientItem;
import static kr.belrozo.minedex.Games.input;
import static kr.belrozo.minedex.Games.lastMessage;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import kr.belrozo.minedex.data.Category;
import kr.belrozo.minedex.manager.client.ClientDexManager;

import net.minecraft.class_2168;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MineDexCommandTest {
    /**
     * The player name comes first, then the category in quotes because its name holds a space;
     * unquoted, the argument would end after Ore.
     */
    private static final String ORES = " Steve \"Ore Collection\"";

    @TempDir
    Path dir;

    @Test
    void reloadSendsTheEditedCategoriesToOnlinePlayers() throws IOException {
        Path file = dir.resolve("pack/data/minedex/categories/ores.json");
        Files.createDirectories(file.getParent());
        // A copy in the temp pack lets the test rewrite the category without touching the example
        // files, and the game below loads only this pack.
        Files.copy(Games.EXAMPLE.resolve("data/minedex/categories/ores.json"), file);
        Main game = new Main(dir.resolve("world"), List.of(dir.resolve("pack")), "Steve", 4);

        // The rewrite replaces Ore Collection with one Food category needing 5 bread, so after
        // reload the client must list Food alone, not both.
        Files.writeString(file, "{ \"name\": \"Food\", \"items\": [ { \"item\": \"minecraft:bread\", \"amount\": 5 } ] }");
        input(game, "/minedex reload");
        assertEquals("도감의 데이터가 갱신되었습니다.", lastMessage(game));
        List<Category> client = ClientDexManager.getDisplayData();
        assertEquals(List.of("Food"), client.stream().map(Category::name).toList());
        assertEquals(5, client.get(0).items().get(0).getRequiredAmount());
    }

    @Test
    void progressSetAddAndGet() {
        Main game = Games.start(dir.resolve("world"));
        input(game, "/minedex progress set" + ORES + " minecraft:coal 10");
        assertEquals("Steve의 Coal(Ore Collection) 수집량을 10개로 설정했습니다.", lastMessage(game));
        assertEquals(10, clientItem("coal").getCurrentAmount());

        // The id may omit minecraft:; iron starts at 0, so +3 gives 3.
        input(game, "/minedex progress add" + ORES + " iron_ingot 3");
        assertEquals("Steve의 Iron Ingot(Ore Collection) 수집량을 +3개 변경했습니다. (현재: 3개)", lastMessage(game));
        // 3 - 5 would be -2, but both the reply and the client show 0: the amount stops at zero.
        input(game, "/minedex progress add" + ORES + " iron_ingot -5");
        assertEquals("Steve의 Iron Ingot(Ore Collection) 수집량을 -5개 변경했습니다. (현재: 0개)", lastMessage(game));
        assertEquals(0, clientItem("iron_ingot").getCurrentAmount());

        input(game, "/minedex progress get" + ORES + " minecraft:coal");
        // Coal keeps the 10 set above, out of the 16 it requires.
        assertEquals("Steve의 Coal(Ore Collection) 수집량: 10개 / 16개", lastMessage(game));
    }

    @Test
    void categoryClearThenReset() {
        Main game = Games.start(dir.resolve("world"));
        // Clearing fills every item to its required amount, which for diamond is 2.
        input(game, "/minedex category clear" + ORES);
        assertEquals("Steve의 Ore Collection 도감을 완성 처리했습니다.", lastMessage(game));
        assertEquals(2, clientItem("diamond").getCurrentAmount());

        // The claim reaches the server only on the tick, so the reset below must find it recorded
        // and remove it together with the progress.
        ClientDexManager.claimReward("Ore Collection", 4);
        game.tick();
        input(game, "/minedex category reset" + ORES);
        assertEquals("Steve의 Ore Collection 도감 데이터를 삭제했습니다.", lastMessage(game));
        assertEquals(0, clientItem("diamond").getCurrentAmount());
        assertFalse(ClientDexManager.isRewardClaimed("Ore Collection", 4));

        input(game, "/minedex category reset" + ORES);
        assertEquals("초기화할 데이터가 없습니다.", lastMessage(game));
    }

    @Test
    void rewardResetWithAndWithoutThreshold() {
        Main game = Games.start(dir.resolve("world"));
        input(game, "/minedex category clear" + ORES);
        ClientDexManager.claimReward("Ore Collection", 2);
        ClientDexManager.claimReward("Ore Collection", 4);
        game.tick();
        // A threshold removes just that step's claim: 2 goes, 4 stays, and asking again for 2 is
        // refused.
        input(game, "/minedex reward reset" + ORES + " 2");
        assertEquals("Steve의 Ore Collection 도감 2개 보상 기록을 초기화했습니다.", lastMessage(game));
        assertFalse(ClientDexManager.isRewardClaimed("Ore Collection", 2));
        assertTrue(ClientDexManager.isRewardClaimed("Ore Collection", 4));
        input(game, "/minedex reward reset" + ORES + " 2");
        assertEquals("해당 단계의 보상 기록이 없습니다.", lastMessage(game));

        // Without a threshold every claim of the category goes, here the remaining 4.
        input(game, "/minedex reward reset" + ORES);
        assertEquals("Steve의 Ore Collection 도감 보상 기록을 모두 삭제했습니다.", lastMessage(game));
        assertFalse(ClientDexManager.isRewardClaimed("Ore Collection", 4));
        input(game, "/minedex reward reset" + ORES);
        assertEquals("보상 기록이 없습니다.", lastMessage(game));
    }

    @Test
    void refusalsOfTheCommandsAndTheParser() {
        Main game = Games.start(dir.resolve("world"));
        input(game, "/minedex progress get Steve Nothing minecraft:coal");
        assertEquals("존재하지 않는 카테고리입니다.", lastMessage(game));
        input(game, "/minedex progress set" + ORES + " minecraft:apple 1");
        assertEquals("해당 카테고리에 포함되지 않은 아이템입니다.", lastMessage(game));

        // A negative amount leaves coal at 0 rather than below it.
        input(game, "/minedex progress set" + ORES + " minecraft:coal -1");
        assertEquals(0, clientItem("coal").getCurrentAmount());
    }

    @Test
    void theConsoleRunsSubcommandsWithoutAPlayer() throws CommandSyntaxException {
        Main game = Games.start(dir.resolve("world"));
        CommandDispatcher<class_2168> dispatcher = game.server.method_3734().method_9235();
        // The source is built from the server with no entity and level 4, so these commands must
        // work without a player.
        class_2168 console = new class_2168(game.server, null, 4);
        // execute throws if a line fails to parse or has no command, so reaching the assert means
        // both subcommands ran.
        dispatcher.execute("minedex progress set" + ORES + " minecraft:coal 10", console);
        dispatcher.execute("minedex reward reset" + ORES, console);
        game.tick();
        assertEquals(10, clientItem("coal").getCurrentAmount());
    }

    @Test
    void onlyOperatorsMayRunMinedex() {
        // Alex joins with 0 instead of the 4 that Games.start passes, so the dispatcher hides the
        // minedex node from him.
        Main game = new Main(dir.resolve("world"), List.of(Games.EXAMPLE), "Alex", 0);
        input(game, "/minedex category clear Alex \"Ore Collection\"");
        // The refusal is the second to last chat line because another line follows it; coal
        // staying at 0 shows the clear never ran.
        assertTrue(game.client.field_1724.messages.get(game.client.field_1724.messages.size() - 2).startsWith("Unknown or incomplete command"));
        assertEquals(0, clientItem("coal").getCurrentAmount());
    }

    @Test
    void categoryArgumentsCompleteQuotedNames() {
        Main game = Games.start(dir.resolve("world"));
        CommandDispatcher<class_2168> dispatcher = game.server.method_3734().method_9235();
        // The line ends inside an unclosed quote, so the category argument fails to parse and
        // completion starts at that quote, offering the name quoted because it contains a space.
        String line = "minedex category reset Steve \"O";
        List<String> suggested = dispatcher.getCompletionSuggestions(dispatcher.parse(line, game.player.method_64396()))
                .join().getList().stream().map(Suggestion::getText).toList();
        assertEquals(List.of("\"Ore Collection\""), suggested);
    }
}
