/*
 * Category groups a name, the items to collect and rewards keyed by an integer threshold. Each
 * Reward keeps a base stack and two maps from enchantment id to level. getStack resolves those ids
 * through the registry access it is given and sets them onto the stack it returns.
 */
package kr.belrozo.minedex.data;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public record Category(
        String name,
        List<CollectionItem> items,
        Map<Integer, Reward> rewards
) {
    /**
     * Both enchantment maps hold id strings, not registry entries, so they are only resolved when
     * a stack is asked for.
     */
    public record Reward(
            class_1799 baseStack,
            Map<String, Integer> enchants,
            Map<String, Integer> storedEnchants
    ) {
        /**
         * Builds from baseStack.method_7972() rather than baseStack itself, and sets at most two
         * components on that result.
         */
        public class_1799 getStack(class_5455 registryAccess) {
            class_1799 finalStack = baseStack.method_7972();
            class_7225.class_7226<class_1887> registry = registryAccess.method_46762(class_7924.field_41265);

            if (!enchants.isEmpty()) {
                // Starts from class_9304.field_49385 on each call, so the built set holds only ids
                // listed in enchants.
                class_9304.class_9305 mutable = new class_9304.class_9305(class_9304.field_49385);

                enchants.forEach((id, level) -> {
                    class_5321<class_1887> key = class_5321.method_29179(
                            class_7924.field_41265,
                            class_2960.method_60654(id)
                    );
                    // An id with no registry entry gives an empty result and is dropped without
                    // error; levels are passed through unchecked.
                    registry.method_46746(key).ifPresent(holder -> mutable.method_57547(holder, level));
                });

                // Set only when the map is non-empty, so a reward without enchantments keeps
                // whatever the base stack already carries.
                finalStack.method_57379(class_9334.field_49633, mutable.method_57549());
            }

            if (!storedEnchants.isEmpty()) {
                class_9304.class_9305 mutable = new class_9304.class_9305(class_9304.field_49385);

                storedEnchants.forEach((id, level) -> {
                    class_5321<class_1887> key = class_5321.method_29179(
                            class_7924.field_41265,
                            class_2960.method_60654(id)
                    );
                    registry.method_46746(key).ifPresent(holder -> mutable.method_57547(holder, level));
                });

                // Same steps as above, but the set goes under field_49643 instead of field_49633,
                // keeping stored enchantments apart.
                finalStack.method_57379(class_9334.field_49643, mutable.method_57549());
            }
            return finalStack;
        }
    }
}
