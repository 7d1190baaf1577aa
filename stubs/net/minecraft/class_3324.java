// Stand-in for Minecraft's PlayerManager (intermediary class_3324): the players online.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /** getPlayerList() */
    public List<class_3222> method_14571() {
        return players;
    }

    /** getPlayer(name), ignoring case; null when nobody of that name is online. */
    public class_3222 method_14566(String name) {
        return players.stream().filter(p -> p.method_5476().getString().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
