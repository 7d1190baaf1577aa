/*
 * Reloads category definitions from every .json resource under the categories path whenever
 * resources reload. Each file is parsed into a Category holding its items and threshold rewards.
 * The results are kept in one static list that getCategories hands out directly. A file that fails
 * to parse is logged and left out, and the others still load.
 */
package kr.belrozo.minedex.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.belrozo.minedex.MineDex;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3518;
import net.minecraft.class_7923;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

public class DataLoader implements SimpleSynchronousResourceReloadListener {
    /**
     * Single instance for registration; the category list is static, so it is shared regardless of
     * instance.
     */
    public static final DataLoader INSTANCE = new DataLoader();

    /**
     * Returned by getFabricId to identify this listener.
     */
    private static final class_2960 ID = class_2960.method_60655("minedex", "dex_categories");

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    private static final List<Category> loadedCategories = new ArrayList<>();

    @Override
    public class_2960 getFabricId() {
        return ID;
    }

    @Override
    public void method_14491(class_3300 manager) {
        // Cleared first so categories from a previous reload do not pile up alongside the new
        // ones.
        loadedCategories.clear();
        // The filter keeps only paths ending in .json; other files under categories are ignored.
        Map<class_2960, class_3298> resources = manager.method_14488("categories", path ->
                path.method_12832().endsWith(".json")
        );

        for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
            try (InputStream stream = entry.getValue().method_14482()) {
                JsonObject json = GSON.fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), JsonObject.class);
                loadedCategories.add(parseCategory(json));
            } catch (Exception e) {
                MineDex.LOGGER.error("Load failed: " + entry.getKey(), e);
            }
        }
    }

    /**
     * name and items are required. rewards is optional and yields an empty map when absent.
     */
    private Category parseCategory(JsonObject json) {
        String name = class_3518.method_15265(json, "name");
        List<CollectionItem> items = new ArrayList<>();

        JsonArray itemsArray = class_3518.method_15261(json, "items");
        for (JsonElement element : itemsArray) {
            JsonObject itemObj = element.getAsJsonObject();
            String itemId = class_3518.method_15265(itemObj, "item");
            int amount = class_3518.method_15260(itemObj, "amount");

            // Unknown item ids resolve to air and are skipped
            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(itemId)));
            if (stack.method_7909() != class_1802.field_8162) items.add(new CollectionItem(stack, amount));
        }

        Map<Integer, Category.Reward> rewards = new HashMap<>();
        if (json.has("rewards")) {
            JsonObject rewardsObj = class_3518.method_15296(json, "rewards");

            for (Map.Entry<String, JsonElement> entry : rewardsObj.entrySet()) {
                // JSON keys are the thresholds, so "10" becomes 10. A non-numeric key throws and
                // fails the whole file.
                int countReq = Integer.parseInt(entry.getKey());
                JsonObject rewardObj = entry.getValue().getAsJsonObject();

                String rewardId = class_3518.method_15265(rewardObj, "item");
                // count defaults to 1 when the field is absent.
                int count = class_3518.method_15282(rewardObj, "count", 1);

                // Unlike collection items, reward ids are not checked against air here.
                class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(rewardId)), count);

                // custom_model_data is optional and is set on the base stack.
                if (rewardObj.has("custom_model_data")) {
                    stack.method_57379(class_9334.field_49637, new class_9280(class_3518.method_15260(rewardObj, "custom_model_data")));
                }

                Map<String, Integer> enchants = new HashMap<>();
                if (rewardObj.has("enchantments")) {
                    JsonObject obj = rewardObj.getAsJsonObject("enchantments");
                    // Values go through getAsInt, so a non-numeric level throws and the file is
                    // skipped.
                    obj.keySet().forEach(k -> enchants.put(k, obj.get(k).getAsInt()));
                }

                Map<String, Integer> storedEnchants = new HashMap<>();
                if (rewardObj.has("stored_enchantments")) {
                    JsonObject obj = rewardObj.getAsJsonObject("stored_enchantments");
                    obj.keySet().forEach(k -> storedEnchants.put(k, obj.get(k).getAsInt()));
                }

                // Ids stay as strings and are only resolved later in Reward.getStack.
                rewards.put(countReq, new Category.Reward(stack, enchants, storedEnchants));
            }
        }

        return new Category(name, items, rewards);
    }

    /**
     * Returns the live list, which the next reload clears and refills.
     */
    public static List<Category> getCategories() { return loadedCategories; }
}
