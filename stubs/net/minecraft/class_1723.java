// Stand-in for Minecraft's PlayerScreenHandler (intermediary class_1723): holds the player's 2x2 crafting grid.
package net.minecraft;

public class class_1723 {
    private final class_1263 craftingInput = new class_1263(4);

    /** getCraftingInput() */
    public class_1263 method_29281() {
        return craftingInput;
    }
}
