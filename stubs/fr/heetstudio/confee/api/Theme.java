// Stand-in for Confee's screen theme: the colors of a @Theme annotation, with plain defaults for the
// text and error colors it does not set.
package fr.heetstudio.confee.api;

public final class Theme
{
    private final int panelBg;
    private final int panelBgDeep;

    public Theme(final fr.heetstudio.confee.api.annotation.Theme colors)
    {
        panelBg = colors.panelBg();
        panelBgDeep = colors.panelBgDeep();
    }

    public int textOnDark()
    {
        return 0xFFFFFFFF;
    }

    public int textDisabled()
    {
        return 0xFFA0A0A0;
    }

    public int error()
    {
        return 0xFFFF5555;
    }

    public int panelBg()
    {
        return panelBg;
    }

    public int panelBgDeep()
    {
        return panelBgDeep;
    }

    /** @return the color halfway to the deep panel background. */
    public int dimmed(final int color)
    {
        return mix(color, panelBgDeep, 0.5F);
    }

    /** @return each ARGB channel of a moved the fraction t of the way to b. */
    public static int mix(final int a, final int b, final float t)
    {
        int mixed = 0;
        for (int shift = 0; shift < 32; shift += 8)
        {
            final int from = a >>> shift & 0xFF;
            final int to = b >>> shift & 0xFF;
            mixed |= Math.round(from + (to - from) * t) << shift;
        }
        return mixed;
    }
}
