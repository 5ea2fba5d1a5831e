/*
 * Tests the config file that the mod's start writes: every option with its default and comment,
 * the outline section as its own table, and loot lists as SNBT strings. It also checks that an
 * edited file is reread at the next start and that Config.save writes in-memory changes.
 */
package weltara.infernalmobs.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import weltara.infernalmobs.ConfigFile;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest
{
    @BeforeEach
    void start() throws Exception
    {
        ConfigFile.restart();
    }

    @Test
    void startWritesEveryOptionWithItsDefaultAndComment() throws Exception
    {
        final String text = Files.readString(ConfigFile.PATH);
        for (final Field option : Config.class.getFields())
        {
            // Static fields are not options, and the outline section is written as an [outline]
            // table rather than a key = value line.
            if (!Modifier.isStatic(option.getModifiers()) && option.getType() != Config.Outline.class)
            {
                // The leading newline makes the match a whole key at the start of a line.
                assertTrue(text.contains("\n" + option.getName() + " = "), option.getName());
            }
        }
        assertTrue(text.contains("eliteRarity = 15"));
        // Each comment sits on the line right above its option, after a #.
        assertTrue(text.contains("#Set it to 1 to give modifiers to every hostile mob.\neliteRarity"));
        assertTrue(text.contains("[outline]"));
        assertTrue(text.contains("maxDistance = 32"));
        assertTrue(text.contains("\"{id:'minecraft:cookie',count:5}\"]"));
    }

    @Test
    void editedFileIsReadAtTheNextStartAndSaveWritesChanges() throws Exception
    {
        ConfigFile.edit("eliteRarity = 15", "eliteRarity = 4");
        ConfigFile.edit("maxDistance = 32", "maxDistance = 12");
        assertEquals(4, Config.get().eliteRarity);
        assertEquals(12, Config.get().outline.maxDistance);

        Config.get().ultraRarity = 9;
        // No restart: save writes the live values straight to the file.
        Config.save();
        assertTrue(Files.readString(ConfigFile.PATH).contains("ultraRarity = 9"));
    }

    @Test
    void lootDefaultsAreSnbtStacks()
    {
        assertEquals("{id:'minecraft:iron_shovel',count:1}", Config.get().droppedItemIDsElite.get(0));
        assertEquals("{id:'minecraft:diamond',count:3}", Config.get().droppedItemIDsInfernal.get(1));
    }
}
