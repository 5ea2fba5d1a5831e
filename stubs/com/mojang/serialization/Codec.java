// Stand-in for Mojang's DataFixerUpper codec: writes a value of its type to an output under a key.
package com.mojang.serialization;

import net.minecraft.world.level.storage.ValueOutput;

@FunctionalInterface
public interface Codec<A>
{
    Codec<String> STRING = ValueOutput::putString;
    Codec<Float> FLOAT = ValueOutput::putFloat;

    void write(ValueOutput output, String key, A value);
}
