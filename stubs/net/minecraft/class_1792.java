// Stand-in for Minecraft's Item (intermediary class_1792): an item type, named in English from its id.
package net.minecraft;

public class class_1792 {
    private final class_2960 id;
    private final int maxCount;

    public class_1792(class_2960 id, int maxCount) {
        this.id = id;
        this.maxCount = maxCount;
    }

    /** Item.getRawId(item): the item's index in the item registry (air is 0). */
    public static int method_7880(class_1792 item) {
        return class_7923.field_41178.method_10206(item);
    }

    /** Item.byRawId(rawId) */
    public static class_1792 method_7875(int rawId) {
        return class_7923.field_41178.get(rawId);
    }

    /** getName(): "iron_ingot" shows as "Iron Ingot". */
    public class_2561 method_7848() {
        // Gives literal English text in this stub, where Minecraft returns translatable text keyed
        // by the item's translation key.
        return class_2561.method_43470(englishName(id));
    }

    /** The English name the game shows for an id such as "iron_ingot". */
    static String englishName(class_2960 id) {
        StringBuilder name = new StringBuilder();
        for (String word : id.path().split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    /** getMaxCount() */
    public int method_7882() {
        return maxCount;
    }

    public class_2960 id() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
