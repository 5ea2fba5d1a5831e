// Stand-in for Minecraft's GUI drawing: it renders nothing and records one line a draw call.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class GuiGraphicsExtractor
{
    private final List<String> lines = new ArrayList<>();

    /** Records a draw call as one line: its name and its parts, separated by spaces. */
    public void record(final String call, final Object... parts)
    {
        final StringBuilder line = new StringBuilder(call);
        for (final Object part : parts)
        {
            line.append(' ').append(part);
        }
        lines.add(line.toString());
    }

    /** @return the recorded draw calls, in order. */
    public List<String> lines()
    {
        return lines;
    }

    public void fill(final int x0, final int y0, final int x1, final int y1, final int color)
    {
        record("fill", x0, y0, x1, y1, hex(color));
    }

    public void fillGradient(final int x0, final int y0, final int x1, final int y1, final int top, final int bottom)
    {
        record("fillGradient", x0, y0, x1, y1, hex(top), hex(bottom));
    }

    public void blitSprite(final RenderPipeline pipeline, final Identifier sprite, final int x, final int y, final int width, final int height)
    {
        record("blitSprite", sprite, x, y, width, height);
    }

    public void blitSprite(final RenderPipeline pipeline, final Identifier sprite, final int x, final int y, final int width, final int height, final int tint)
    {
        record("blitSprite", sprite, x, y, width, height, "tint", hex(tint));
    }

    /** @return the color as {@code #AARRGGBB}. */
    public static String hex(final int color)
    {
        return String.format("#%08X", color);
    }
}
