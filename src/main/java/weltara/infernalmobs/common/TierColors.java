package weltara.infernalmobs.common;

import net.minecraft.world.BossEvent;

/** The colors of Rare, Ultra and Infernal mobs, along with conversions for other use. */
public final class TierColors
{
    public static final int RARE = 0;
    public static final int ULTRA = 1;
    public static final int INFERNAL = 2;

    public static final int DEFAULT_RARE = 0x55FF55;
    public static final int DEFAULT_ULTRA = 0xFFFF55;
    public static final int DEFAULT_INFERNAL = 0xFF5555;

    private static final BossEvent.BossBarColor[] BAR_COLORS =
            {BossEvent.BossBarColor.RED, BossEvent.BossBarColor.YELLOW, BossEvent.BossBarColor.GREEN, BossEvent.BossBarColor.BLUE, BossEvent.BossBarColor.PURPLE, BossEvent.BossBarColor.PINK};

    /**
     * Indexed in parallel with BAR_COLORS. The two arrays must keep the same order and length.
     */
    private static final float[] BAR_HUES = {13F, 61F, 113F, 193F, 291F, 313F};

    private TierColors()
    {
        // no instance
    }

    /** @return the tier of a mob with the given number of modifiers. */
    public static int tier(final int modifiers)
    {
        // 0 to 5 modifiers is Rare, 6 to 10 is Ultra, and 11 or more is Infernal. Zero or negative
        // counts fall into Rare.
        return modifiers <= 5 ? RARE : modifiers <= 10 ? ULTRA : INFERNAL;
    }

    /** @return the RGB color of the given tier, from the config, without alpha. */
    public static int rgb(final int tier)
    {
        final Config config = Config.get();
        // Any tier value other than RARE or ULTRA reads infernalColor.
        final int color = tier == RARE ? config.rareColor : tier == ULTRA ? config.ultraColor : config.infernalColor;
        return color & 0xFFFFFF;
    }

    /** @return the closest boss bar color to the given RGB color, white for unsaturated colors. */
    public static BossEvent.BossBarColor bossBar(final int rgb)
    {
        final float r = (rgb >> 16 & 0xFF) / 255F;
        final float g = (rgb >> 8 & 0xFF) / 255F;
        final float b = (rgb & 0xFF) / 255F;
        final float max = Math.max(r, Math.max(g, b));
        final float min = Math.min(r, Math.min(g, b));
        // Black, or a saturation below 0.25, gives WHITE. For example, gray 0x808080 has
        // saturation 0.
        if (max == 0F || (max - min) / max < 0.25F)
        {
            return BossEvent.BossBarColor.WHITE;
        }

        final float delta = max - min;
        float hue;
        if (max == r)
        {
            // Java's % keeps the sign of the dividend, so this can be negative. The check below
            // brings it into 0 to 360.
            hue = 60F * (((g - b) / delta) % 6F);
        }
        else if (max == g)
        {
            hue = 60F * ((b - r) / delta + 2F);
        }
        else
        {
            hue = 60F * ((r - g) / delta + 4F);
        }
        if (hue < 0F)
        {
            hue += 360F;
        }

        BossEvent.BossBarColor best = BossEvent.BossBarColor.WHITE;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < BAR_HUES.length; i++)
        {
            float distance = Math.abs(hue - BAR_HUES[i]);
            // Hue distance wraps around the circle. A hue of 350 is 23 from 13, not 337.
            distance = Math.min(distance, 360F - distance);
            if (distance < bestDistance)
            {
                bestDistance = distance;
                // For 0xFF5555 the hue is 0. RED at 13 beats PINK at 313, which is 47 away.
                best = BAR_COLORS[i];
            }
        }
        return best;
    }
}
