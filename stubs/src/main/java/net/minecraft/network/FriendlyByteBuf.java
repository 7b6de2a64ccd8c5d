// Stand-in for the game's FriendlyByteBuf (see README): the mod's only message has no payload, so it holds nothing.
package net.minecraft.network;

public class FriendlyByteBuf {
}
