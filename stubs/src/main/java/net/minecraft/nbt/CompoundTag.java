// Stand-in for the game's CompoundTag (see README): named values in a map; missing keys read 0 or "".
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** Stand-in helper. */
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    /** Stand-in helper: a nested tag (e.g. "ForgeData"). */
    public void put(String key, CompoundTag value) {
        values.put(key, value);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public long m_128454_(String key) {
        return values.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    /** Stand-in helper. */
    public double getDouble(String key) {
        return values.get(key) instanceof Number n ? n.doubleValue() : 0.0;
    }

    /** Stand-in helper: the nested tag, or a new empty one when missing. */
    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    public void m_128473_(String key) {
        values.remove(key);
    }
}
