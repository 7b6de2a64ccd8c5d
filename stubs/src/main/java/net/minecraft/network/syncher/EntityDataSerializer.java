// Stand-in for the game's EntityDataSerializer (see README): the value type of a synched entry.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
