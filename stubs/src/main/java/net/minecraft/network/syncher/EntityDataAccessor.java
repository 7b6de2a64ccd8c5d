// Stand-in for the game's EntityDataAccessor (see README): the key of one synched entity value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    EntityDataAccessor() {
    }
}
