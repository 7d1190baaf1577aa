// Stand-in for the maker's PykeLib colour constants.
package kr.belrozo.util.constants;

public enum COLOR {
    LIME(0x55FF55),
    RED(0xFF5555);

    private final int color;

    COLOR(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
