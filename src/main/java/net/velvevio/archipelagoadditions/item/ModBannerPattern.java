/*
 * Stores a banner pattern's file name, hash name and pattern-item flag, next to a static create
 * factory in Forge's IExtensibleEnum style whose body only throws IllegalStateException.
 */
package net.velvevio.archipelagoadditions.item;

import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraftforge.common.IExtensibleEnum;

public class ModBannerPattern implements IExtensibleEnum {

    @SuppressWarnings("unused")
    public static BannerPattern create(String name, String fileName, String hashName, Boolean hasPatternItem) {
        throw new IllegalStateException("Enum not extended");
    }

    private final String filename;
    private final String hashname;
    private final Boolean haspatternitem;

    /**
     * The name argument is taken but not stored; only the other three values are kept.
     */
    ModBannerPattern(String name, String fileName, String hashName, Boolean hasPatternItem) {
        this.filename = fileName;
        this.hashname = hashName;
        this.haspatternitem = hasPatternItem;
    }

    
    
}
