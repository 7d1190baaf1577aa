// Stand-in for Minecraft's PacketCodecs (intermediary class_9135): codecs for basic values.
package net.minecraft;

public interface class_9135 {
    /** STRING */
    class_9139<class_2540, String> field_48554 = class_9139.method_56437(class_2540::method_10814, class_2540::method_19772);
    /** VAR_INT */
    class_9139<class_2540, Integer> field_48550 = class_9139.method_56437(class_2540::method_10804, class_2540::method_10816);
}
