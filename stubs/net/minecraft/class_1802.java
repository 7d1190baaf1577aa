// Stand-in for Minecraft's Items (intermediary class_1802): a small set of common vanilla items, air first.
package net.minecraft;

import java.util.List;
import java.util.Set;

public final class class_1802 {
    /** Items that stack to 1; the ender pearl stacks to 16, every other item to 64. */
    private static final Set<String> UNSTACKABLE = Set.of("enchanted_book", "bow", "iron_sword", "diamond_sword", "diamond_pickaxe");

    /** AIR, raw id 0 and the item registry's default. */
    public static final class_1792 field_8162 = register("air");

    static {
        // Raw ids follow this list's order, so they differ from Minecraft's item registry, where
        // cobblestone is not raw id 2.
        List.of("stone", "cobblestone", "dirt", "sand", "gravel", "oak_log", "oak_planks", "stick", "coal",
                "iron_ingot", "gold_ingot", "copper_ingot", "diamond", "emerald", "redstone", "lapis_lazuli",
                "quartz", "wheat", "apple", "bread", "carrot", "potato", "string", "leather", "feather", "book",
                "enchanted_book", "arrow", "bow", "iron_sword", "diamond_sword", "diamond_pickaxe",
                "golden_apple", "ender_pearl", "netherite_ingot").forEach(class_1802::register);
    }

    private class_1802() {
    }

    private static class_1792 register(String id) {
        class_2960 key = class_2960.method_60655("minecraft", id);
        return class_7923.field_41178.register(key, new class_1792(key, UNSTACKABLE.contains(id) ? 1 : id.equals("ender_pearl") ? 16 : 64));
    }

    static void bootstrap() {
    }
}
