// Stand-in for Minecraft's font: every character is 6 px wide.
package net.minecraft.client.gui;

public final class Font
{
    public int width(final String text)
    {
        return 6 * text.length();
    }
}
