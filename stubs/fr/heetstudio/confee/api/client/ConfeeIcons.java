// Stand-in for Confee's icons: draws an item stack given in SNBT, as one line on the graphics stand-in.
package fr.heetstudio.confee.api.client;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class ConfeeIcons
{
    /** An SNBT item stack such as {id:'minecraft:cookie',count:5}; the count is optional. */
    private static final Pattern STACK =
            Pattern.compile("\\{\\s*id\\s*:\\s*(['\"]?)([a-z0-9_.-]+:[a-z0-9_./-]+)\\1\\s*(?:,\\s*count\\s*:\\s*(\\d+))?\\s*}");

    private ConfeeIcons()
    {
    }

    /** @return false, drawing nothing, when snbt is not an item stack. */
    public static boolean drawStack(final GuiGraphicsExtractor graphics, final String snbt, final int seed, final int x, final int y)
    {
        final Matcher stack = STACK.matcher(snbt);
        if (!stack.matches())
        {
            return false;
        }
        graphics.record("item", stack.group(2), "x" + (stack.group(3) == null ? "1" : stack.group(3)), x, y);
        return true;
    }
}
