// Stand-in for the game's Component (see README): text shown to a player.
package net.minecraft.network.chat;

public interface Component {
    String getString();
}
