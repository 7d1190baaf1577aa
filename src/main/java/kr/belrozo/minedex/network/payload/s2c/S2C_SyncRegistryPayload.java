/*
 * Sends the full category list from server to client with a hand-written codec and installs it
 * through ClientDexManager.setClientCategories. For each category the encoder writes its name,
 * then its items, then its rewards, each group preceded by its count. The decoder reads the same
 * fields in the same order to rebuild Category, CollectionItem and Category.Reward objects. Any
 * field added to one side must be added at the same position on the other.
 */
package kr.belrozo.minedex.network.payload.s2c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.belrozo.minedex.data.Category;
import kr.belrozo.minedex.data.CollectionItem;
import kr.belrozo.minedex.manager.client.ClientDexManager;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record S2C_SyncRegistryPayload(List<Category> categories) implements class_8710 {

    public static final class_8710.class_9154<S2C_SyncRegistryPayload> ID = new class_8710.class_9154(class_2960.method_60655("minedex", "s2c_sync_registry"));
    public static final class_9139<class_9129, S2C_SyncRegistryPayload> STREAM_CODEC = class_9139.method_56437((buf, payload) -> {
        // Counts use method_53002 and are matched by readInt on the decode side.
        buf.method_53002(payload.categories.size());
        for (Category cat : payload.categories) {
            buf.method_10814(cat.name());
            buf.method_53002(cat.items().size());
            for (CollectionItem item : cat.items()) {
                class_1799.field_48349.encode(buf, item.getItemStack());
                buf.method_53002(item.getRequiredAmount());
            }
            buf.method_53002(cat.rewards().size());
            // Rewards are written in the map's iteration order. Decoding puts them into a HashMap
            // keyed by threshold, so order does not affect lookup.
            cat.rewards().forEach((req, reward) -> {
                buf.method_53002(req);
                class_1799.field_48349.encode(buf, reward.baseStack());
                // enchants and storedEnchants are each a String-to-int map: keys are written with
                // method_10814 and values with method_53002.
                buf.method_34063(reward.enchants(), (b, key) -> b.method_10814(key), (b, value) -> b.method_53002(value));
                buf.method_34063(reward.storedEnchants(), (b, key) -> b.method_10814(key), (b, value) -> b.method_53002(value));
            });
        }
    }, buf -> {
        // Example: one category with two items and one reward reads as catSize 1, itemSize 2 and
        // two stack-and-int pairs, then rewardSize 1 and one threshold, stack and two maps.
        int catSize = buf.readInt();
        List<Category> categories = new ArrayList<>();
        for (int i = 0; i < catSize; i++) {
            String name = buf.method_19772();
            int itemSize = buf.readInt();
            List<CollectionItem> items = new ArrayList<>();
            for (int j = 0; j < itemSize; j++) {
                class_1799 stack = class_1799.field_48349.decode(buf);
                int req = buf.readInt();
                items.add(new CollectionItem(stack, req));
            }
            int rewardSize = buf.readInt();
            Map<Integer, Category.Reward> rewards = new HashMap<>();
            for (int k = 0; k < rewardSize; k++) {
                int req = buf.readInt();
                class_1799 baseStack = class_1799.field_48349.decode(buf);
                // Keys are read with method_19772 and values with readInt, mirroring the
                // method_10814 and method_53002 writers.
                Map<String, Integer> enchants = buf.method_34069(HashMap::new, b -> b.method_19772(), b -> b.readInt());
                Map<String, Integer> storedEnchants = buf.method_34069(HashMap::new, b -> b.method_19772(), b -> b.readInt());
                rewards.put(req, new Category.Reward(baseStack, enchants, storedEnchants));
            }
            categories.add(new Category(name, items, rewards));
        }
        return new S2C_SyncRegistryPayload(categories);
    });

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() { return ID; }

    public static void handle(S2C_SyncRegistryPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> ClientDexManager.setClientCategories(payload.categories()));
    }

}
