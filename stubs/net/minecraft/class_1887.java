// Stand-in for Minecraft's Enchantment (intermediary class_1887): a named enchantment; the vanilla few live in a world's registries.
package net.minecraft;

import java.util.List;

/**
 * Holds only a name here, while Minecraft's Enchantment record also carries its description,
 * definition and effects.
 */
public record class_1887(String name) {
    /** A registry manager holding the enchantment registry with a few vanilla enchantments. */
    public static class_5455 createRegistries() {
        class_2378<class_1887> registry = new class_2378<>(class_7924.field_41265);
        List.of("sharpness", "smite", "efficiency", "unbreaking", "fortune", "silk_touch", "mending", "protection",
                "looting", "power", "infinity", "feather_falling").forEach(id ->
                registry.register(class_2960.method_60654(id), new class_1887(class_1792.englishName(class_2960.method_60654(id)))));
        class_5455 registries = new class_5455();
        registries.add(registry, class_7924.field_41265);
        return registries;
    }
}
