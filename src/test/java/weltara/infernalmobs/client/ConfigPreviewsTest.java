/*
 * Tests the previews drawn beside config options by calling Host.preview at 176 pixels wide. It
 * matches the recorded draw calls (text, textFit, fill, outline, item and blitSprite, with
 * coordinates and ARGB colors) as text. Options change either in the file through ConfigFile.edit,
 * which restarts the mod, or directly on Config.get(), which preview reads live. Each test starts
 * from a fresh default file.
 */
package weltara.infernalmobs.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import weltara.infernalmobs.ConfigFile;
import weltara.infernalmobs.common.Config;
import weltara.infernalmobs.example.Host;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigPreviewsTest
{
    @BeforeEach
    void start() throws Exception
    {
        ConfigFile.restart();
    }

    private static String preview(final String path) throws Exception
    {
        // A newline follows every line, so a match can span neighbouring draw calls and end on any
        // line, the last included.
        return String.join("\n", Host.preview(path, 176)) + "\n";
    }

    @Test
    void rarityCountsEachClassAndFollowsTheFile() throws Exception
    {
        final String drawn = preview("eliteRarity");
        assertTrue(drawn.contains("\"Among 1,000 hostile mobs\""));
        // Among 1,000 mobs at 1 in 15, Rare gets 1000 / 15 = 66.7, drawn as 67 at x 164, followed
        // by its name in green and its odds.
        assertTrue(drawn.contains("text \"67\" 164 16 #FFFFFFFF\ntextFit \"Rare\" 0 16 88 #FF55FF55\ntextFit \"1 in 15\""));
        // Ultra's default 7 makes it 1 in 15 × 7 = 105, about 9.5 per 1,000; Infernal is 1 in 105
        // × 7 = 735.
        assertTrue(drawn.contains("text \"9.5\""));
        assertTrue(drawn.contains("\"1 in 105\""));
        assertTrue(drawn.contains("\"1 in 735\""));
        // The preview is for elite rarity, so Ultra's row is never drawn in full-alpha yellow.
        assertFalse(drawn.contains("#FFFFFF55"), "Ultra is dimmed");

        // Ultra becomes 1 in 15 × 20 = 300 and Infernal 1 in 300 × 7 = 2,100, and the sample grows
        // from 1,000 to 10,000.
        ConfigFile.edit("ultraRarity = 7", "ultraRarity = 20");
        final String ultra = preview("ultraRarity");
        assertTrue(ultra.contains("\"Among 10,000 hostile mobs\""));
        assertTrue(ultra.contains("\"1 in 2,100\""));
    }

    @Test
    void rarityBelowOneCountsAsOne() throws Exception
    {
        // With -3 counted as 1, every hostile mob is Rare and the sample falls to 100.
        ConfigFile.edit("eliteRarity = 15", "eliteRarity = -3");
        final String drawn = preview("eliteRarity");
        assertTrue(drawn.contains("\"Among 100 hostile mobs\""));
        assertTrue(drawn.contains("\"1 in 1\""));
    }

    @Test
    void healthShowsEachClassRangeAndBarsUnlessDisabled() throws Exception
    {
        final String drawn = preview("modHealthFactor");
        assertTrue(drawn.contains("text \"20 to 40\""));
        assertTrue(drawn.contains("text \"50 to 80\""));
        assertTrue(drawn.contains("text \"80 to 120\""));
        // A bar in Infernal red from x 117 to the panel's right edge at 176.
        assertTrue(drawn.contains("fill 117 86 176 89 #FFFF5555"));

        ConfigFile.edit("healthChangesDisabled = false", "healthChangesDisabled = true");
        final String disabled = preview("healthChangesDisabled");
        assertTrue(disabled.contains("\"Health changes are off: every class keeps vanilla health\""));
        // No fill at all: the bars go away with health changes.
        assertFalse(disabled.contains("fill"));
    }

    @Test
    void negativeHealthFactorCountsAsZero() throws Exception
    {
        // Set on the live config with no restart, since preview reads it directly.
        Config.get().modHealthFactor = -2;
        final String drawn = preview("modHealthFactor");
        // Each class range collapses to a single 0, drawn three times.
        assertEquals(3, drawn.split("text \"0\"").length - 1);
        assertTrue(drawn.contains("fill 0 42 2 45 #FF55FF55"), "an empty range still marks a spot");
    }

    @Test
    void outlineScenesFollowTheOutlineOptions() throws Exception
    {
        assertTrue(preview("outline.rare").contains("\"Rare mobs are outlined\""));
        final String walls = preview("outline.throughWalls");
        assertTrue(walls.contains("outline #FFFF5555 outline-only"));
        assertTrue(walls.contains("\"Outlines show through walls\""));
        final String distance = preview("outline.maxDistance");
        // At the default 32 blocks, the cut before 64 is dotted and translucent (alpha A0) in
        // Infernal red.
        assertTrue(distance.contains("fill 105 19 106 21 #A0FF5555"), "dotted cut before 64");
        assertTrue(distance.contains("\"Outlined up to 32 blocks away\""));

        Config.get().outline.rare = false;
        Config.get().outline.throughWalls = false;
        Config.get().outline.maxDistance = 64;
        Config.get().outline.infernal = false;
        assertTrue(preview("outline.rare").contains("\"Rare mobs are not outlined\""));
        assertFalse(preview("outline.throughWalls").contains("outline-only"));
        // With maxDistance 64 and Infernal outlines off, the cut moves to x 140 and takes Ultra's
        // yellow.
        assertTrue(preview("outline.maxDistance").contains("fill 140 19 141 21 #A0FFFF55"), "Ultra's cut before 128");
    }

    @Test
    void outlinesOffShowNoOutline() throws Exception
    {
        Config.get().outline.enabled = false;
        for (final String path : List.of("outline.enabled", "outline.throughWalls", "outline.maxDistance"))
        {
            final String drawn = preview(path);
            assertTrue(drawn.contains("\"Outlines are off\""), path);
            assertFalse(drawn.contains("outline #FF"), path);
            assertFalse(drawn.contains("#A0"), path);
        }
    }

    @Test
    void colorsNameEachClassInItsColorWithTheNearestBossBar() throws Exception
    {
        final String drawn = preview("ultraColor");
        // Each class name is drawn in its own color; Ultra's default 16777045 is 0xFFFF55.
        assertTrue(drawn.contains("textFit \"Ultra Zombie\" 24 47 152 #FFFFFF55"));
        assertTrue(drawn.contains("\"Rare Zombie\""));
        assertTrue(drawn.contains("blitSprite minecraft:boss_bar/green_progress"));
        assertTrue(drawn.contains("blitSprite minecraft:boss_bar/yellow_progress"));

        ConfigFile.edit("ultraColor = 16777045", "ultraColor = 5592575");
        // 5592575 is 0x5555FF, whose nearest boss bar is blue; its sprite sits under the name at y
        // 59, 152 wide and 5 high.
        assertTrue(preview("ultraColor").contains("blitSprite minecraft:boss_bar/blue_progress 24 59 152 5"));
    }

    @Test
    void lootShowsEachEntryAndWashesOneThatIsNoStack() throws Exception
    {
        final String drawn = preview("droppedItemIDsElite");
        assertTrue(drawn.contains("\"14 entries\""));
        // The default entry with count 5 is drawn as cookie x5 at (80, 37).
        assertTrue(drawn.contains("item minecraft:cookie x5 80 37"));

        ConfigFile.edit("\"{id:'minecraft:iron_shovel',count:1}\"", "\"shovel\"");
        // The first slot, 16 pixels square from (8, 19), is washed in translucent red when its
        // entry is not a stack.
        assertTrue(preview("droppedItemIDsElite").contains("fill 8 19 24 35 #90FF5555"));
    }

    @Test
    void lootTooLongForThePanelEndsInACountOfTheRest() throws Exception
    {
        Config.get().droppedItemIDsUltra = Collections.nCopies(50, "{id:'minecraft:bow'}");
        final String drawn = preview("droppedItemIDsUltra");
        // 44 stacks fit the panel, and the other 6 become the +6 count.
        assertEquals(44, drawn.split("item minecraft:bow x1").length - 1);
        assertTrue(drawn.contains("text \"+6\""));
    }

    @Test
    void lootOfAnotherTypeShowsAnEmptyPanel()
    {
        // A value that is not a list draws as no entries.
        final List<String> drawn = Host.draw(new ConfigPreviews.Loot(), "droppedItemIDsElite", "cookie", 176);
        assertTrue(drawn.contains("textFit \"0 entries\" 8 6 162 #FF404040"));
        // The empty panel still makes nine blitSprite calls.
        assertEquals(9, drawn.stream().filter(line -> line.startsWith("blitSprite")).count());
    }

    @Test
    void unknownPathOrOneWithoutPreviewIsRefused()
    {
        assertThrows(IllegalArgumentException.class, () -> Host.preview("nope", 176));
        // maxDamage exists but carries no @Preview, and neither does its declaring class Config.
        assertThrows(IllegalArgumentException.class, () -> Host.preview("maxDamage", 176));
    }
}
