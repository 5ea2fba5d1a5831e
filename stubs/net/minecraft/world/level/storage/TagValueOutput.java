// Stand-in for Minecraft's value output into NBT: each value goes into a compound tag.
package net.minecraft.world.level.storage;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public final class TagValueOutput implements ValueOutput
{
    private final CompoundTag tag = new CompoundTag();

    private TagValueOutput()
    {
    }

    public static TagValueOutput createWithContext(final ProblemReporter reporter, final RegistryAccess registries)
    {
        // Both arguments are ignored here, while Minecraft keeps them to encode registry-backed
        // values and report problems.
        return new TagValueOutput();
    }

    @Override
    public void putString(final String key, final String value)
    {
        tag.put(key, value);
    }

    @Override
    public void putFloat(final String key, final float value)
    {
        tag.put(key, value);
    }

    @Override
    public void putStringList(final String key, final List<String> value)
    {
        tag.put(key, List.copyOf(value));
    }

    @Override
    public ValueOutput child(final String key)
    {
        final TagValueOutput child = new TagValueOutput();
        tag.put(key, child.tag);
        return child;
    }

    public CompoundTag buildResult()
    {
        return tag;
    }
}
