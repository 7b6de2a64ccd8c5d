/*
 * Lists the mod's seven custom banner patterns, each holding a file name, short hash name and
 * pattern-item flag, and builds namespaced names from them.
 */
package net.velvevio.archipelagoadditions.item;

import net.velvevio.archipelagoadditions.ArchipelagoAdditions;
import net.minecraftforge.common.IExtensibleEnum;

public enum ModBannerPatterns implements IExtensibleEnum{
    /**
     * Arguments are file name, hash name and pattern-item flag.
     */
    BOULDER("boulder", "bld", true),
    STOKER("stoker", "stk", true),
    MYSTERY("mystery", "mry", true),
    STRIKE("strike", "stk", true),
    FEAR("fear", "far", true),
    TRACKER("tracker", "tkr", true),  
    SHARP("sharp", "srp", true);  

    private final String filename;
    private final String hashname;
    private final Boolean haspatternitem;

    ModBannerPatterns(String fileName, String hashName, Boolean hasPatternItem) {
        this.filename = fileName;
        this.hashname = hashName;
        this.haspatternitem = hasPatternItem;
    }

    /**
     * Example: SHARP yields MOD_ID followed by ":sharp".
     */
    public String getName() {
        return ArchipelagoAdditions.MOD_ID + ":" + filename;
    }
    
}
