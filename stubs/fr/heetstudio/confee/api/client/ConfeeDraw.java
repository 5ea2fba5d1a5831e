// Stand-in for Confee's drawing helpers: each call records one line on the graphics stand-in.
package fr.heetstudio.confee.api.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public final class ConfeeDraw
{
    private ConfeeDraw()
    {
    }

    public static void text(final GuiGraphicsExtractor graphics, final Component text, final int x, final int y, final int color)
    {
        graphics.record("text", quoted(text), x, y, GuiGraphicsExtractor.hex(color));
    }

    /** Text squeezed into width. */
    public static void textFit(final GuiGraphicsExtractor graphics, final Component text, final int x, final int y, final int width, final int color)
    {
        graphics.record("textFit", quoted(text), x, y, width, GuiGraphicsExtractor.hex(color));
    }

    /** A doll of the entity type in the box, outlined in outline, or only its outline. */
    public static void entity(final GuiGraphicsExtractor graphics, final String entityId, final int x, final int y, final int width, final int height,
            final int outline, final boolean outlineOnly)
    {
        graphics.record("entity", entityId, x, y, width, height, "outline", GuiGraphicsExtractor.hex(outline), outlineOnly ? "outline-only" : "solid");
    }

    /** A block texture repeated over the box. */
    public static void tiled(final GuiGraphicsExtractor graphics, final String texture, final int x, final int y, final int width, final int height)
    {
        graphics.record("tiled", texture, x, y, width, height);
    }

    private static String quoted(final Component text)
    {
        return "\"" + text.getString() + "\"";
    }
}
