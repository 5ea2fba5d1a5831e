// Stand-in for Minecraft's registries: the mod only hands them on when saving an entity.
package net.minecraft.core;

public final class RegistryAccess
{
}
