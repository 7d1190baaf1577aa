// Stand-in for Minecraft's ClientWorld (intermediary class_638): the world the client has joined.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5455 registryManager) {
        super(registryManager);
    }
}
