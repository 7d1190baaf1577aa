// Stand-in for Minecraft's DataFixTypes (intermediary class_4284): the kind of data a saved file holds.
package net.minecraft;

/**
 * No constants here, unlike Minecraft's, which has LEVEL, PLAYER and more.
 */
public enum class_4284 {
}
