// Stand-in for Minecraft's RegistryKeys (intermediary class_7924): the keys of the registries used here.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(class_2960.method_60654("item"));
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.ofRegistry(class_2960.method_60654("enchantment"));

    private class_7924() {
    }
}
