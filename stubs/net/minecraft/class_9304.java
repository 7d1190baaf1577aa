// Stand-in for Minecraft's ItemEnchantmentsComponent (intermediary class_9304): enchantments with their levels.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public record class_9304(Map<class_6880<class_1887>, Integer> levels) {
    /** DEFAULT: no enchantments. */
    public static final class_9304 field_49385 = new class_9304(Map.of());

    /**
     * This takes an enchantment id and matches only reference entries, where the game's getLevel
     * takes a registry entry. Both give 0 when the enchantment is absent.
     */
    public int getLevel(String enchantmentId) {
        return levels.entrySet().stream()
                .filter(e -> e.getKey() instanceof class_6880.class_6883<class_1887> ref && ref.key().method_29177().equals(class_2960.method_60654(enchantmentId)))
                .mapToInt(Map.Entry::getValue).findFirst().orElse(0);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        levels.forEach((holder, level) -> text.append(text.length() > 0 ? ", " : "").append(holder.comp_349().name()).append(' ').append(level));
        return text.toString();
    }

    /** Stand-in for ItemEnchantmentsComponent.Builder. */
    public static class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 base) {
            this.levels = new LinkedHashMap<>(base.levels());
        }

        /** set(enchantment, level); a level of 0 or less removes it. */
        public void method_57547(class_6880<class_1887> enchantment, int level) {
            if (level <= 0) levels.remove(enchantment);
            else levels.put(enchantment, Math.min(level, 255));
        }

        /** build() */
        public class_9304 method_57549() {
            return levels.isEmpty() ? field_49385 : new class_9304(Collections.unmodifiableMap(new LinkedHashMap<>(levels)));
        }
    }
}
