package kr.belrozo.minedex.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import kr.belrozo.PykeLib;
import kr.belrozo.minedex.MineDex;
import kr.belrozo.minedex.data.Category;
import kr.belrozo.minedex.data.CollectionItem;
import kr.belrozo.minedex.data.DataLoader;
import kr.belrozo.minedex.data.DexSavedData;
import kr.belrozo.minedex.manager.server.ServerDexManager;
import kr.belrozo.minedex.network.payload.s2c.S2C_SyncRegistryPayload;
import kr.belrozo.util.constants.COLOR;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2287;
import net.minecraft.class_2290;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

/**
 * 도감 데이터 관리용 명령어 클래스
 */
public class MineDexCommand {
    /**
     * Static command holder; not instantiable.
     */
    private MineDexCommand() {
    }


    // 카테고리 이름 자동 완성을 위한 Suggestion Provider
    private static final SuggestionProvider<class_2168> SUGGEST_CATEGORIES = (ctx, builder) -> {
        // Names are wrapped in quotes because StringArgumentType.string() stops an unquoted word
        // at the first space. Without the quotes, a name with spaces would not parse as one
        // argument.
        Stream<String> suggestionString = DataLoader.getCategories().stream()
                // 카테고리 이름을 "" 감싸서 공백 있어도 자동 완성되게 구성
                .map(c -> "\"" + c.name() + "\"");
        // Built from the categories loaded at the moment of typing, so suggestions follow /minedex
        // reload.
        return class_2172.method_9264(suggestionString, builder);
    };


    /**
     * 명령어 등록
     *
     * @param dispatcher          명령어 디스패처
     * @param registryAccess      레지스트리 접근
     * @param commandSelection    명령어 선택
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 commandSelection) {
        // One requires check on the root guards every subcommand. Each branch reads its arguments
        // in the order target, category, item, then amount or threshold. Reward reset without a
        // threshold runs resetReward; with one, it runs resetRewardThreshold.
        dispatcher.register(
                class_2170.method_9247(MineDex.MOD_ID)
                        .requires(source -> source.method_9259(2))
                        // /minedex reload : 리로드 명령어
                        .then(class_2170.method_9247("reload")
                                .executes(MineDexCommand::reloadData)
                        )
                        // /minedex progress : 도감 진행도 관리
                        .then(class_2170.method_9247("progress")
                                // /minedex progress set <target> <category> <item> <amount> : 진행도 Set
                                .then(class_2170.method_9247("set")
                                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                                .then(class_2170.method_9244("category", StringArgumentType.string())
                                                        .suggests(SUGGEST_CATEGORIES)
                                                        .then(class_2170.method_9244("item", class_2287.method_9776(registryAccess))
                                                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(0))
                                                                        .executes(MineDexCommand::setProgress)
                                                                )
                                                        )
                                                )
                                        )
                                )
                                // /minedex progress add <target> <category> <item> <amount> : 진행도 Add (음수 입력 시 차감 가능)
                                .then(class_2170.method_9247("add")
                                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                                .then(class_2170.method_9244("category", StringArgumentType.string())
                                                        .suggests(SUGGEST_CATEGORIES)
                                                        .then(class_2170.method_9244("item", class_2287.method_9776(registryAccess))
                                                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                                        .executes(MineDexCommand::addProgress)
                                                                )
                                                        )
                                                )
                                        )
                                )
                                // /minedex progress get <target> <category> <item> : 현재 진행도 조회
                                .then(class_2170.method_9247("get")
                                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                                .then(class_2170.method_9244("category", StringArgumentType.string())
                                                        .suggests(SUGGEST_CATEGORIES)
                                                        .then(class_2170.method_9244("item", class_2287.method_9776(registryAccess))
                                                                .executes(MineDexCommand::getProgress)
                                                        )
                                                )
                                        )
                                )
                        )
                        // /minedex category : 카테고리 관리
                        .then(class_2170.method_9247("category")
                                // /minedex category clear <target> <category> : 카테고리 모든 아이템 수집 완료 (A to Z)
                                .then(class_2170.method_9247("clear")
                                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                                .then(class_2170.method_9244("category", StringArgumentType.string())
                                                        .suggests(SUGGEST_CATEGORIES)
                                                        .executes(MineDexCommand::clearCategory)
                                                )
                                        )
                                )
                                // /minedex category reset <target> <category> : 카테고리 보상 기록 삭제 및 카테고리 진행도 데이터 리셋 (0 to Z)
                                .then(class_2170.method_9247("reset")
                                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                                .then(class_2170.method_9244("category", StringArgumentType.string())
                                                        .suggests(SUGGEST_CATEGORIES)
                                                        .executes(MineDexCommand::resetCategory)
                                                )
                                        )
                                )
                        )
                        // /minedex reward : 보상 데이터 관리
                        .then(class_2170.method_9247("reward")
                                // /minedex reward reset <target> <category> [threshold] : 지정한 카테고리의 보상 기록을 초기화 (threshold 지정 시 해당 단계만)
                                .then(class_2170.method_9247("reset")
                                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                                .then(class_2170.method_9244("category", StringArgumentType.string())
                                                        .suggests(SUGGEST_CATEGORIES)
                                                        .executes(MineDexCommand::resetReward)
                                                        .then(class_2170.method_9244("threshold", IntegerArgumentType.integer(0))
                                                                .executes(MineDexCommand::resetRewardThreshold)
                                                        )
                                                )
                                        )
                                )
                        )
        );
    }


    /**
     * /minedex reload : 리로드 명령어
     */
    private static int reloadData(CommandContext<class_2168> ctx) {
        // sender (nullable)
        class_3222 sender = ctx.getSource().method_44023();

        // 서버 객체 참조
        MinecraftServer server = ctx.getSource().method_9211();

        // 현재 접속 중인 플레이어 목록 참조
        List<class_3222> serverPlayers = server.method_3760().method_14571();

        // 데이터 리로드 진행 (변경 or 추가된 json 반영)
        DataLoader.INSTANCE.method_14491(server.method_34864());

        // 모든 플레이어에 대한 도감 데이터 다시 불러오기
        serverPlayers.forEach(player -> ServerPlayNetworking.send(player, new S2C_SyncRegistryPayload(DataLoader.getCategories())));
        serverPlayers.forEach(ServerDexManager::onPlayerJoin);

        // Success Message
        // A console run has no sender, so the reload and re-sync still happen but no reply is
        // sent.
        sendMessage(sender, COLOR.LIME.getColor(), "도감의 데이터가 갱신되었습니다.");
        return Command.SINGLE_SUCCESS;
    }


    /**
     * /minedex progress set : 진행도 Set
     */
    private static int setProgress(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // sender
        class_3222 sender = ctx.getSource().method_44023();

        // 인자
        class_3222 target = class_2186.method_9315(ctx, "target");
        // Argument names must match the ones declared in register(); a renamed node has to be
        // renamed here too.
        String categoryName = StringArgumentType.getString(ctx, "category");
        class_2290 itemInput = class_2287.method_9777(ctx, "item");
        // integer(0) on this argument already rejects negatives, so amount is at least 0.
        int amount = IntegerArgumentType.getInteger(ctx, "amount");

        // 대상 아이템 ID (유효성 검사)
        int itemID = class_1792.method_7880(itemInput.method_9785());

        // 대상 카테고리 탐색 (유효성 검사)
        Category category = DataLoader.getCategories().stream()
                .filter(c -> c.name().equals(categoryName))
                .findFirst()
                .orElse(null);

        // 대상 카테고리가 유효하지 않은 경우
        if (null == category) {
            // Names match exactly and case-sensitively; if two loaded categories share a name, the
            // first one wins.
            sendMessage(sender, COLOR.RED.getColor(), "존재하지 않는 카테고리입니다.");
            // Returning 0 reports failure; nothing has been written yet.
            return 0;
        }

        // 대상 아이템이 카테고리에 포함되어 있는지 체크 (유효성 검사)
        boolean itemExists = category.items().stream()
                .anyMatch(ci -> class_1792.method_7880(ci.getItemStack().method_7909()) == itemID);

        // 대상 아이템이 카테고리에 존재하지 않는 경우
        if (!itemExists) {
            // Membership compares only the class_1792.method_7880 IDs, so nothing else about the
            // given item or the category entry is checked.
            sendMessage(sender, COLOR.RED.getColor(), "해당 카테고리에 포함되지 않은 아이템입니다.");
            return 0;
        }

        // 대상 플레이어의 도감 불러오기
        DexSavedData data = ServerDexManager.getData(target);

        // Progress 데이터 수정
        data.progress
                // 현재 플레이어의 진행도 데이터 참조 및 없다면 초기화
                .computeIfAbsent(target.method_5667(), uuid -> new HashMap<>())
                // 대상 아이템의 수집량을 매개변수로 들어온 값으로 변경
                .put(itemID, amount);

        // 데이터 Dirty 마킹 (세이브 유도)
        data.method_80();

        // 클라이언트 측으로 Progress 동기화
        ServerDexManager.syncDataToClient(target);

        // 결과 처리를 위한 String 갱신
        String itemName = itemInput.method_9785().method_7848().getString();

        // Success Message
        sendMessage(sender, COLOR.LIME.getColor(),
                String.format(
                        "&7%s&r의 &7%s&r(&7%s&r) 수집량을 &e%d개&r로 설정했습니다.",
                        target.method_5476().getString(), itemName, categoryName, amount
                )
        );
        // Progress is keyed by player UUID and item ID, not by category, so an item listed in two
        // categories shares one count. The value is stored as given, even above the required
        // amount.
        return Command.SINGLE_SUCCESS;
    }

    /**
     * /minedex progress add : 진행도 Add (음수 입력 시 차감 가능)
     */
    private static int addProgress(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // sender
        class_3222 sender = ctx.getSource().method_44023();

        // 인자
        class_3222 target = class_2186.method_9315(ctx, "target");
        String categoryName = StringArgumentType.getString(ctx, "category");
        class_2290 itemInput = class_2287.method_9777(ctx, "item");
        // Unlike set, amount has no lower bound here and may be negative.
        int amount = IntegerArgumentType.getInteger(ctx, "amount");

        // 대상 아이템 ID (유효성 검사)
        int itemID = class_1792.method_7880(itemInput.method_9785());

        // 대상 카테고리 탐색 (유효성 검사)
        Category category = DataLoader.getCategories().stream()
                .filter(c -> c.name().equals(categoryName))
                .findFirst()
                .orElse(null);

        // 대상 카테고리가 유효하지 않은 경우
        if (null == category) {
            // Same category and item checks as setProgress, with the same exact-name matching.
            sendMessage(sender, COLOR.RED.getColor(), "존재하지 않는 카테고리입니다.");
            return 0;
        }

        // 대상 아이템이 카테고리에 포함되어 있는지 체크 (유효성 검사)
        boolean itemExists = category.items().stream()
                .anyMatch(ci -> class_1792.method_7880(ci.getItemStack().method_7909()) == itemID);

        // 대상 아이템이 카테고리에 존재하지 않는 경우
        if (!itemExists) {
            sendMessage(sender, COLOR.RED.getColor(), "해당 카테고리에 포함되지 않은 아이템입니다.");
            return 0;
        }

        // 대상 플레이어의 도감 불러오기
        DexSavedData data = ServerDexManager.getData(target);

        // Progress 데이터 수정
        Map<Integer, Integer> progressMap = data.progress
                // 현재 플레이어의 진행도 데이터 참조 및 없다면 초기화
                .computeIfAbsent(target.method_5667(), uuid -> new HashMap<>());

        // 대상 아이템의 현재 수집량 참조
        int current = progressMap.getOrDefault(itemID, 0);

        // Math.max(0, ..)를 통해 결과값이 음수가 될 수 없도록 조정
        int newValue = Math.max(0, current + amount);

        // 결과값 적용
        progressMap.put(itemID, newValue);

        // 데이터 Dirty 마킹 (세이브 유도)
        data.method_80();

        // 클라이언트 측으로 Progress 동기화
        ServerDexManager.syncDataToClient(target);

        // 결과 처리를 위한 String 갱신
        String itemName = itemInput.method_9785().method_7848().getString();
        // A negative amount already prints its own minus sign, so only zero and positive amounts
        // get "+". Example: 5 prints +5, and -3 prints -3.
        String operator = amount >= 0 ? "+" : "";

        // Success Message
        sendMessage(sender, COLOR.LIME.getColor(),
                String.format(
                        "&7%s&r의 &7%s&r(&7%s&r) 수집량을 &e%s%d개&r 변경했습니다. (현재: &e%d개&r)",
                        target.method_5476().getString(), itemName, categoryName, operator, amount, newValue
                )
        );
        // The stored value is clamped at 0. For example, current 2 with amount -5 stores 0, and
        // the message shows -5 with current 0. A sum past Integer.MAX_VALUE wraps negative before
        // the clamp and is also stored as 0.
        return Command.SINGLE_SUCCESS;
    }

    /**
     * /minedex progress get : 현재 진행도 조회
     */
    private static int getProgress(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // sender
        class_3222 sender = ctx.getSource().method_44023();

        // 인자
        class_3222 target = class_2186.method_9315(ctx, "target");
        // Unlike set and add, this reads with getOrDefault and Map.of(), so checking a player
        // never creates an empty per-player map.
        String categoryName = StringArgumentType.getString(ctx, "category");
        class_2290 targetItem = class_2287.method_9777(ctx, "item");

        // 대상 아이템 ID (유효성 검사)
        int itemID = class_1792.method_7880(targetItem.method_9785());

        // 대상 카테고리 탐색 (유효성 검사)
        Category category = DataLoader.getCategories().stream()
                .filter(c -> c.name().equals(categoryName))
                .findFirst()
                .orElse(null);

        // 대상 카테고리가 유효하지 않은 경우
        if (null == category) {
            // Same lookup as setProgress. The item check below keeps the matched entry so its
            // required amount can be read.
            sendMessage(sender, COLOR.RED.getColor(), "존재하지 않는 카테고리입니다.");
            return 0;
        }

        // 대상 아이템이 카테고리에 포함되어 있는지 체크 (유효성 검사)
        CollectionItem collectionItem = category.items().stream()
                .filter(ci -> class_1792.method_7880(ci.getItemStack().method_7909()) == itemID)
                .findFirst()
                .orElse(null);

        // 대상 아이템이 카테고리에 존재하지 않는 경우
        if (null == collectionItem) {
            sendMessage(sender, COLOR.RED.getColor(), "해당 카테고리에 포함되지 않은 아이템입니다.");
            return 0;
        }

        // 대상 플레이어의 도감 불러오기
        DexSavedData data = ServerDexManager.getData(target);

        // 대상 아이템의 현재 진행도 참조
        int current = data.progress
                // 플레이어의 진행도 참조
                .getOrDefault(target.method_5667(), Map.of())
                // 대상 아이템의 현재 진행도 참조
                .getOrDefault(itemID, 0);

        // 필요 진행도
        int required = collectionItem.getRequiredAmount();

        // 메시지 변환
        String itemName = targetItem.method_9785().method_7848().getString();
        // &a once current reaches required, &7 below it; counts above the requirement also get &a.
        // Example: 10 of 8 uses &a, and 7 of 8 uses &7.
        String amountColor = current >= required ? "&a" : "&7";

        // Success Message
        sendMessage(sender, COLOR.LIME.getColor(),
                String.format(
                        "&7%s&r의 &7%s&r(&7%s&r) 수집량: %s%d개&r / &7%d개",
                        target.method_5476().getString(), itemName, categoryName, amountColor, current, required
                )
        );
        // Read-only: nothing is marked dirty or synced, and a player or item with no record reads
        // 0.
        return Command.SINGLE_SUCCESS;
    }


    /**
     * /minedex category clear : 카테고리 모든 아이템 수집 완료 처리
     */
    private static int clearCategory(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // sender
        class_3222 sender = ctx.getSource().method_44023();

        // 인자
        class_3222 target = class_2186.method_9315(ctx, "target");
        // There is no item argument; every item in the category is filled.
        String categoryName = StringArgumentType.getString(ctx, "category");

        // 대상 카테고리 탐색 (유효성 검사)
        Category category = DataLoader.getCategories().stream()
                .filter(c -> c.name().equals(categoryName))
                .findFirst()
                .orElse(null);

        // 대상 카테고리가 유효하지 않은 경우
        if (null == category) {
            // Same exact, case-sensitive name match as the progress commands.
            sendMessage(sender, COLOR.RED.getColor(), "존재하지 않는 카테고리입니다.");
            return 0;
        }

        // 대상 플레이어의 도감 불러오기
        DexSavedData data = ServerDexManager.getData(target);

        // 데이터 참조 및 없다면 초기화
        Map<Integer, Integer> progressMap = data.progress
                // 현재 플레이어의 진행도 데이터 참조 및 없다면 초기화
                .computeIfAbsent(target.method_5667(), uuid -> new HashMap<>());

        // 카테고리에 포함된 모든 아이템에 대해 진행도를 최대로 설정
        for (CollectionItem item : category.items()) {
            // 아이템의 ID 참조
            int itemID = class_1792.method_7880(item.getItemStack().method_7909());

            // 진행도 = 필요 수량으로 설정
            progressMap.put(itemID, item.getRequiredAmount());
        }

        // 데이터 Dirty 마킹 (세이브 유도)
        data.method_80();

        // 클라이언트 측 Progress 동기화
        ServerDexManager.syncDataToClient(target);

        // 최종 결과 알림을 위한 String 갱신
        class_2561 displayName = target.method_5476();

        // Success Message
        sendMessage(sender, COLOR.LIME.getColor(),
                String.format(
                        "&7%s&r의 &7%s 도감&r을 &a완성&r 처리했습니다.",
                        displayName.getString(), categoryName
                )
        );
        // Each listed item is set to exactly its required amount, so counts above it are lowered;
        // entries for items outside the category are kept. Since progress is shared by item ID,
        // other categories listing the same items change too. Rewards are not touched.
        return Command.SINGLE_SUCCESS;
    }

    /**
     * /minedex category reset : 카테고리 보상 기록 삭제 및 카테고리 진행도 데이터 리셋
     */
    private static int resetCategory(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // sender
        class_3222 sender = ctx.getSource().method_44023();

        // 인자
        class_3222 target = class_2186.method_9315(ctx, "target");
        // The name is not checked up front. With an unknown category, progress is left alone, but
        // reward records stored under that name are still removed.
        String categoryName = StringArgumentType.getString(ctx, "category");

        // 대상 플레이어의 도감 불러오기
        DexSavedData data = ServerDexManager.getData(target);

        // 결과 변경 여부 체크
        boolean changed = false;

        // 대상 카테고리 탐색
        Category category = DataLoader.getCategories().stream()
                .filter(c -> c.name().equals(categoryName))
                .findFirst()
                .orElse(null);

        // 대상 카테고리가 유효한 경우
        if (null != category) {
            // 현재 플레이어의 Progress 데이터가 유효한 경우
            if (data.progress.containsKey(target.method_5667())) {
                // 해당 플레이어의 Progress 데이터 참조
                Map<Integer, Integer> map = data.progress.get(target.method_5667());

                // 카테고리의 모든 아이템에 대한 진행도 제거 (초기화)
                for (CollectionItem item : category.items()) {
                    // Entries are removed rather than set to 0, and by item ID, so an item shared
                    // with another category loses its count there as well.
                    int itemID = class_1792.method_7880(item.getItemStack().method_7909());

                    // 진행도가 있었던 경우에만 결과 변경 처리
                    if (map.remove(itemID) != null) {
                        // changed only flips when an entry actually existed, which decides between
                        // the success reply and the "nothing to reset" reply.
                        changed = true;
                    }
                }
            }
        }

        // 현재 플레이어의 Reward 데이터가 유효한 경우
        if (data.rewards.containsKey(target.method_5667())) {
            // 카테고리 보상 기록 삭제 시도
            if (data.rewards.get(target.method_5667()).remove(categoryName) != null) {
                // Reward records are keyed by the category name string; the whole list for that
                // name is removed, with every threshold in it.
                changed = true;
            }
        }

        // 데이터에 변경사항이 있는 경우에만 처리
        if (changed) {
            // 데이터 Dirty 마킹 (세이브 유도)
            data.method_80();

            // 클라이언트 측 동기화 (Progress, Reward 둘 다)
            ServerDexManager.syncDataToClient(target);
            // Both syncs are sent whenever either map changed.
            ServerDexManager.syncRewardsToClient(target);

            // 최종 결과 알림을 위한 String 갱신
            class_2561 displayName = target.method_5476();

            // Success Message
            sendMessage(sender, COLOR.LIME.getColor(),
                    String.format(
                            "&7%s&r의 &7%s 도감&r 데이터를 삭제했습니다.",
                            displayName.getString(), categoryName
                    )
            );
        }
        // 변경사항이 없는 경우
        else {
            // With no entry removed, nothing is marked dirty and nothing is synced.
            sendMessage(sender, COLOR.RED.getColor(), "초기화할 데이터가 없습니다.");
        }
        return Command.SINGLE_SUCCESS;
    }


    /**
     * /minedex reward reset : 지정한 카테고리의 보상 기록을 모두 초기화 (0 to Z)
     */
    private static int resetReward(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // sender
        class_3222 sender = ctx.getSource().method_44023();

        // 인자
        class_3222 target = class_2186.method_9315(ctx, "target");
        // Not checked against loaded categories, so records under any name, including one no
        // longer loaded, can be cleared.
        String category = StringArgumentType.getString(ctx, "category");

        // 대상 플레이어의 도감 불러오기
        DexSavedData data = ServerDexManager.getData(target);

        // 현재 플레이어의 Reward 데이터가 유효한 경우
        if (data.rewards.containsKey(target.method_5667()) && data.rewards.get(target.method_5667()).remove(category) != null) {
            // 데이터 Dirty 마킹 (세이브 유도)
            data.method_80();

            // 클라이언트 측 Reward 동기화
            ServerDexManager.syncRewardsToClient(target);

            // 최종 결과 알림을 위한 String 갱신
            class_2561 displayName = target.method_5476();

            // Success Message
            sendMessage(sender, COLOR.LIME.getColor(),
                    String.format(
                            "&7%s&r의 &7%s 도감&r 보상 기록을 모두 삭제했습니다.",
                            displayName.getString(), category
                    )
            );
        }
        // 보상 기록이 없는 경우
        else {
            sendMessage(sender, COLOR.RED.getColor(), "보상 기록이 없습니다.");
        }
        return Command.SINGLE_SUCCESS;
    }

    /**
     * /minedex reward reset <threshold> : 지정한 카테고리의 <threshold> 보상 기록을 초기화 (사용자 지정 기준)
     */
    private static int resetRewardThreshold(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // sender
        class_3222 sender = ctx.getSource().method_44023();

        // 인자
        class_3222 target = class_2186.method_9315(ctx, "target");
        String category = StringArgumentType.getString(ctx, "category");
        // The Integer cast at the remove call selects List.remove(Object); as a plain int it would
        // be taken as an index. Example: with records [10, 20], threshold 1 looks for the value 1
        // and removes nothing, whereas index 1 would drop 20. Only the first equal value is
        // removed.
        int threshold = IntegerArgumentType.getInteger(ctx, "threshold");

        // 대상 플레이어의 도감 불러오기
        DexSavedData data = ServerDexManager.getData(target);

        // 현재 플레이어의 Reward 데이터가 유효한 경우
        if (data.rewards.containsKey(target.method_5667())) {
            // threshold 보상 기록의 리스트를 참조
            List<Integer> list = data.rewards.get(target.method_5667()).get(category);

            // 보상 기록이 존재하고, 리스트 내부에 해당 threshold 값이 있는 경우
            if (list != null && list.remove((Integer) threshold)) {
                // 데이터 Dirty 마킹 (세이브 유도)
                data.method_80();

                // 클라이언트 측 보상 기록 동기화
                ServerDexManager.syncRewardsToClient(target);

                // 최종 결과 알림을 위한 String 갱신
                class_2561 displayName = target.method_5476();

                // Success Message
                sendMessage(sender, COLOR.LIME.getColor(),
                        String.format(
                                "&7%s&r의 &7%s 도감 %d개&r 보상 기록을 초기화했습니다.",
                                displayName.getString(), category, threshold
                        )
                );
                return Command.SINGLE_SUCCESS;
            }
        }

        // Failure Message
        sendMessage(sender, COLOR.RED.getColor(), "해당 단계의 보상 기록이 없습니다.");
        return Command.SINGLE_SUCCESS;
    }

    /**
     * Replies to the player who ran the command. A console or command block run has no sender, so
     * the command still acts but no reply is sent.
     */
    private static void sendMessage(class_3222 sender, int color, String message) {
        if (null != sender) {
            PykeLib.sendSystemMessage(sender, color, message);
        }
    }
}
