// Stand-in for Minecraft: an NBT compound, keeping what is put under each key.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { // contains(key)
        return values.containsKey(key);
    }

    public void m_128473_(String key) { // remove(key)
        values.remove(key);
    }

    public CompoundTag m_128469_(String key) { // getCompound(key), a new empty one when absent
        return values.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    public double m_128459_(String key) { // getDouble(key), 0 when absent
        return values.get(key) instanceof Number number ? number.doubleValue() : 0;
    }

    public void m_128347_(String key, double value) { // putDouble
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) { // putBoolean, stored as a byte
        values.put(key, (byte) (value ? 1 : 0));
    }

    public Tag m_128365_(String key, Tag value) { // put(key, tag), answers the tag it replaced
        return values.put(key, value) instanceof Tag old ? old : null;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
