// Stand-in for Forge's IExtensibleEnum (see README): a marker for enums that mods may extend; nothing extends them here.
package net.minecraftforge.common;

public interface IExtensibleEnum {
}
