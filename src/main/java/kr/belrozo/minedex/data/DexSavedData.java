package kr.belrozo.minedex.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

/**
 * Per-player saved state. Progress maps a numeric item id to the submitted amount, and rewards
 * maps a category name to its claimed thresholds.
 */
public class DexSavedData extends class_18 {
    public final Map<UUID, Map<Integer, Integer>> progress = new HashMap<>();
    public final Map<UUID, Map<String, List<Integer>>> rewards = new HashMap<>();

    @Override
    public @NotNull class_2487 method_75(class_2487 tag, class_7225.@NotNull class_7874 provider) {
        class_2499 progressList = new class_2499();
        progress.forEach((uuid, map) -> {
            class_2487 entry = new class_2487();
            entry.method_25927("UUID", uuid);
            class_2487 itemsTag = new class_2487();
            // Compound keys are strings, so each numeric item id is written as the item's
            // identifier and looked up again in load; raw ids can shift between game starts.
            map.forEach((itemId, amount) -> itemsTag.method_10569(class_7923.field_41178.method_10221(class_1792.method_7875(itemId)).toString(), amount));
            entry.method_10566("Items", itemsTag);
            progressList.add(entry);
        });
        tag.method_10566("Progress", progressList);

        class_2499 rewardList = new class_2499();
        rewards.forEach((uuid, catMap) -> {
            class_2487 entry = new class_2487();
            entry.method_25927("UUID", uuid);
            class_2487 catTag = new class_2487();
            // Each claimed-threshold list is written under its category name and read back as an
            // int array in load.
            catMap.forEach(catTag::method_10572);
            entry.method_10566("Rewards", catTag);
            rewardList.add(entry);
        });
        tag.method_10566("RewardData", rewardList);

        return tag;
    }

    /**
     * Missing sections leave the maps empty, so a fresh tag loads without error. A key under Items
     * that is neither an identifier nor numeric throws.
     */
    public static DexSavedData load(class_2487 tag, class_7225.class_7874 provider) {
        DexSavedData data = new DexSavedData();
        if (tag.method_10545("Progress")) {
            // 10 is the compound tag type id
            class_2499 list = tag.method_10554("Progress", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 entry = list.method_10602(i);
                UUID uuid = entry.method_25926("UUID");
                class_2487 itemsTag = entry.method_10562("Items");
                Map<Integer, Integer> map = new HashMap<>();
                for (String key : itemsTag.method_10541()) {
                    // Reverses the identifier key conversion done when saving; a key with no ':' is a
                    // numeric id from a save written before identifiers were used.
                    int itemId = key.indexOf(':') < 0 ? Integer.parseInt(key) : class_1792.method_7880(class_7923.field_41178.method_10223(class_2960.method_60654(key)));
                    map.put(itemId, itemsTag.method_10550(key));
                }
                data.progress.put(uuid, map);
            }
        }
        if (tag.method_10545("RewardData")) {
            class_2499 list = tag.method_10554("RewardData", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 entry = list.method_10602(i);
                UUID uuid = entry.method_25926("UUID");
                class_2487 catTag = entry.method_10562("Rewards");

                Map<String, List<Integer>> catMap = new HashMap<>();
                for (String key : catTag.method_10541()) {
                    int[] arr = catTag.method_10561(key);
                    List<Integer> intList = new ArrayList<>();
                    for (int val : arr) intList.add(val);
                    catMap.put(key, intList);
                }
                data.rewards.put(uuid, catMap);
            }
        }

        return data;
    }

    /**
     * Uses DexSavedData::new when nothing is stored under "minedex_data" yet, and load otherwise.
     */
    public static DexSavedData getServerState(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(
                new class_18.class_8645<>(DexSavedData::new, DexSavedData::load, null),
                "minedex_data"
        );
    }
}
