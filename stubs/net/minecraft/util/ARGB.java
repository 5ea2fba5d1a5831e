// Stand-in for Minecraft's ARGB color helpers: the one the mod calls.
package net.minecraft.util;

public final class ARGB
{
    private ARGB()
    {
    }

    /** @return the color with its alpha set to full. */
    public static int opaque(final int color)
    {
        return color | 0xFF000000;
    }
}
