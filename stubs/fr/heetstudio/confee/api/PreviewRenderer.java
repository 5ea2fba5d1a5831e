// Stand-in for Confee's preview renderer: what the config screen draws beside an option.
package fr.heetstudio.confee.api;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface PreviewRenderer
{
    void render(GuiGraphicsExtractor graphics, int x, int y, int width, int height, Object value, PreviewContext context, float partialTick);

    /** @return the height the preview needs at width. */
    int height(int width);
}
