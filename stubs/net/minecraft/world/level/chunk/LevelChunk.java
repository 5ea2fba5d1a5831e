// Stand-in for Minecraft's chunk: the mob farm event only hands it on.
package net.minecraft.world.level.chunk;

public final class LevelChunk
{
}
