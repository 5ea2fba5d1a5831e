// Stand-in for Minecraft's boss event: only its bar colors.
package net.minecraft.world;

import java.util.Locale;

public final class BossEvent
{
    private BossEvent()
    {
    }

    public enum BossBarColor
    {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE;

        public String getName()
        {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
