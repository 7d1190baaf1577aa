// Stand-in for Minecraft's DataComponentTypes (intermediary class_9334): the item data kinds the mod sets.
package net.minecraft;

import java.util.List;

public final class class_9334 {
    /** ENCHANTMENTS */
    public static final class_9331<class_9304> field_49633 = new class_9331<>("enchantments", enchantmentsCodec());
    /** STORED_ENCHANTMENTS */
    public static final class_9331<class_9304> field_49643 = new class_9331<>("stored_enchantments", enchantmentsCodec());
    /** CUSTOM_MODEL_DATA */
    public static final class_9331<class_9280> field_49637 = new class_9331<>("custom_model_data",
            class_9139.<class_9129, class_9280>method_56437((buf, data) -> buf.method_10804(data.value()), buf -> new class_9280(buf.method_10816())));

    /** Every type, indexed as written on the network. */
    public static final List<class_9331<?>> TYPES = List.of(field_49633, field_49643, field_49637);

    private class_9334() {
    }

    // Enchantments travel by id and level and are resolved against the receiving side's registries.
    private static class_9139<class_9129, class_9304> enchantmentsCodec() {
        // This stub writes each enchantment as its id string and drops ids the receiving registry
        // lacks. The game's codec sends registry entries by their network id.
        return class_9139.method_56437((buf, component) -> {
            buf.method_10804(component.levels().size());
            component.levels().forEach((holder, level) -> {
                buf.method_10814(((class_6880.class_6883<class_1887>) holder).key().method_29177().toString());
                buf.method_10804(level);
            });
        }, buf -> {
            class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
            class_7225.class_7226<class_1887> registry = buf.registryManager().method_46762(class_7924.field_41265);
            int size = buf.method_10816();
            for (int i = 0; i < size; i++) {
                class_2960 id = class_2960.method_60654(buf.method_19772());
                int level = buf.method_10816();
                registry.method_46746(class_5321.method_29179(class_7924.field_41265, id)).ifPresent(holder -> builder.method_57547(holder, level));
            }
            return builder.method_57549();
        });
    }
}
