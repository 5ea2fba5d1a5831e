// Stand-in for Minecraft's level: the blocks set solid by position, and its registries.
package net.minecraft.world.level;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.RegistryAccess;

public class Level
{
    private final Set<List<Integer>> solidBlocks = new HashSet<>();
    private final RegistryAccess registries = new RegistryAccess();

    public void setSolid(final int x, final int y, final int z)
    {
        solidBlocks.add(List.of(x, y, z));
    }

    public boolean isSolid(final int x, final int y, final int z)
    {
        // Blocks are solid only where setSolid was called, while Minecraft's level reads the block
        // state at the position.
        return solidBlocks.contains(List.of(x, y, z));
    }

    public RegistryAccess registryAccess()
    {
        return registries;
    }
}
