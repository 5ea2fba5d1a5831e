// Stand-in for Minecraft's NBT compound: named values, nested compounds among them.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CompoundTag
{
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(final String key, final Object value)
    {
        values.put(key, value);
    }

    public boolean contains(final String key)
    {
        return values.containsKey(key);
    }

    /** @return the compound under key, or an empty one when there is none. */
    public CompoundTag getCompoundOrEmpty(final String key)
    {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
