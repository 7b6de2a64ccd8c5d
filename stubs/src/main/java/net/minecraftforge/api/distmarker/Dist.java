// Stand-in for Forge's Dist (see README): the two sides; the stand-in host runs as the client.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
