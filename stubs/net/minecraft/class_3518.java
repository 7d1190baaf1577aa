// Stand-in for Minecraft's JsonHelper (intermediary class_3518): typed reads of JSON members.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class class_3518 {
    private class_3518() {
    }

    private static JsonElement member(JsonObject object, String name, String expected) {
        if (!object.has(name)) throw new JsonSyntaxException("Missing " + name + ", expected to find " + expected);
        return object.get(name);
    }

    /** getString(object, name) */
    public static String method_15265(JsonObject object, String name) {
        JsonElement element = member(object, name, "a string");
        // Minecraft's message also ends with ", was " and the element's type; this stub leaves
        // that out, as do the int, array and object checks.
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) throw new JsonSyntaxException("Expected " + name + " to be a string");
        return element.getAsString();
    }

    /** getInt(object, name) */
    public static int method_15260(JsonObject object, String name) {
        JsonElement element = member(object, name, "an int");
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) throw new JsonSyntaxException("Expected " + name + " to be an int");
        return element.getAsInt();
    }

    /** getInt(object, name, defaultInt) */
    public static int method_15282(JsonObject object, String name, int defaultInt) {
        return object.has(name) ? method_15260(object, name) : defaultInt;
    }

    /** getArray(object, name) */
    public static JsonArray method_15261(JsonObject object, String name) {
        JsonElement element = member(object, name, "a JsonArray");
        if (!element.isJsonArray()) throw new JsonSyntaxException("Expected " + name + " to be a JsonArray");
        return element.getAsJsonArray();
    }

    /** getObject(object, name) */
    public static JsonObject method_15296(JsonObject object, String name) {
        JsonElement element = member(object, name, "a JsonObject");
        if (!element.isJsonObject()) throw new JsonSyntaxException("Expected " + name + " to be a JsonObject");
        return element.getAsJsonObject();
    }
}
