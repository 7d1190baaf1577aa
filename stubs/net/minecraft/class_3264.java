// Stand-in for Minecraft's ResourceType (intermediary class_3264): server data, read from the data packs.
package net.minecraft;

/**
 * Minecraft's also has CLIENT_RESOURCES.
 */
public enum class_3264 {
    /** SERVER_DATA */
    field_14190
}
