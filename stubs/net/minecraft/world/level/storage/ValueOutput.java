// Stand-in for Minecraft's value output: where an entity writes what it saves.
package net.minecraft.world.level.storage;

import java.util.List;

public interface ValueOutput
{
    void putString(String key, String value);

    void putFloat(String key, float value);

    void putStringList(String key, List<String> value);

    /** @return the output of a nested compound under key. */
    ValueOutput child(String key);
}
