// Stand-in for Minecraft's Text (intermediary class_2561): chat text whose plain string is readable.
package net.minecraft;

public interface class_2561 {
    String getString();

    /** Text.literal(string) */
    static class_5250 method_43470(String string) {
        return new class_5250().append(string, null);
    }
}
