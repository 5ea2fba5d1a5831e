/*
 * Holds the mod's settings as public fields, and Confee writes their defaults to the common config
 * file. The annotations supply the file comments, allowed ranges, editor widgets and previews.
 * register must run before get or save, because both go through the static handle it sets. get
 * returns the live instance that other code reads, such as TierColors.rgb for the tier colors. The
 * three loot lists take their defaults from items, which expands short names into SNBT strings,
 * while the hidden maps and both blacklists start empty.
 */
package weltara.infernalmobs.common;

import weltara.infernalmobs.client.ConfigPreviews;

import fr.heetstudio.confee.api.Confee;
import fr.heetstudio.confee.api.ConfeeConfig;
import fr.heetstudio.confee.api.OnFileError;
import fr.heetstudio.confee.api.SuggestionSource;
import fr.heetstudio.confee.api.annotation.AllowDuplicates;
import fr.heetstudio.confee.api.annotation.Color;
import fr.heetstudio.confee.api.annotation.Comment;
import fr.heetstudio.confee.api.annotation.Dimension;
import fr.heetstudio.confee.api.annotation.Hidden;
import fr.heetstudio.confee.api.annotation.ItemStack;
import fr.heetstudio.confee.api.annotation.Preview;
import fr.heetstudio.confee.api.annotation.Range;
import fr.heetstudio.confee.api.annotation.RequiresRestart;
import fr.heetstudio.confee.api.annotation.Section;
import fr.heetstudio.confee.api.annotation.Suggestions;
import fr.heetstudio.confee.api.annotation.Theme;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The InfernalMobs configuration, registered with Confee, which describes the
 * config file and its comments through the annotations below.
 */
@fr.heetstudio.confee.api.annotation.Config(modId = "infernalmobs", name = "common", writeDefaults = true, legacyFiles = "InfernalMobs-common.toml")
@Theme(accent = 0xFFC8401E, panelBg = 0xFF2C2C2E, panelBgDeep = 0xFF1A1A1B, buttonFace = 0xFFD4D4D6, buttonFaceHover = 0xFFE8E8EA, buttonShadow = 0xFF5A5A5C, outline = 0xFF1A1A1B, toggleOffTrack = 0xFF8A8A8D, titleBarBg = 0xFFE6E6E8, titleBarText = 0xFF1A1A1B)
public class Config
{
    @Comment("Determines whether to track the damage mobs take from players and environmental sources (cactus, drowning,\n" +
             "falling, suffocation, lava) to detect mob farms. Other mods can react through the\n" +
             "InfernalMobsEvents.MOB_FARM_DETECTED event.")
    public boolean antiMobFarm = false;

    @Comment("Defines the time in milliseconds between two mob farm checks.")
    @Range(min = 0)
    public long mobFarmCheckIntervals = 0L;

    @Comment("Defines the damage dealt to mobs in one area between two checks above which the area is reported as a mob farm.")
    @Range(min = 0)
    public double mobFarmDamageTrigger = 0D;

    /**
     * The minimum of 1 keeps the "1 in this value" chance defined, and 1 means every hostile mob
     * qualifies. If the three chances chain as their comments describe, the defaults give a
     * hostile mob a 1 in 15 x 7 x 7 = 735 chance of becoming Infernal.
     */
    @Comment("Defines the chance for a hostile mob to spawn with modifiers (Rare): 1 in this value.\n" +
             "Set it to 1 to give modifiers to every hostile mob.")
    @Range(min = 1)
    @Preview(renderer = ConfigPreviews.Rarity.class)
    public int eliteRarity = 15;

    @Comment("Defines the chance for a Rare mob to be upgraded to Ultra (3 to 4 more modifiers): 1 in this value.")
    @Range(min = 1)
    @Preview(renderer = ConfigPreviews.Rarity.class)
    public int ultraRarity = 7;

    @Comment("Defines the chance for an Ultra mob to be upgraded to Infernal (3 to 4 more modifiers): 1 in this value.")
    @Range(min = 1)
    @Preview(renderer = ConfigPreviews.Rarity.class)
    public int infernoRarity = 7;

    /**
     * TierColors.rgb masks the stored value with 0xFFFFFF, so any alpha bits kept here are
     * ignored. The seven boss bar colors are the six hues matched in TierColors.bossBar plus
     * white, which is picked when the saturation is below 0.25.
     */
    @Comment("Defines the color of Rare mobs: their outline, their name and their boss bar\n" +
             "(the boss bar takes the closest of its 7 colors).")
    @Preview(renderer = ConfigPreviews.Colors.class)
    @Color
    public int rareColor = TierColors.DEFAULT_RARE;

    @Comment("Defines the color of Ultra mobs: their outline, their name and their boss bar.")
    @Preview(renderer = ConfigPreviews.Colors.class)
    @Color
    public int ultraColor = TierColors.DEFAULT_ULTRA;

    @Comment("Defines the color of Infernal mobs: their outline, their name and their boss bar.")
    @Preview(renderer = ConfigPreviews.Colors.class)
    @Color
    public int infernalColor = TierColors.DEFAULT_INFERNAL;

    @Comment("Determines whether entities are identified by their Java class name (e.g. Zombie) instead of their\n" +
             "registry name (e.g. zombie) in permittedentities, entitiesalwaysinfernal and entitybasehealth.")
    @RequiresRestart
    public boolean useSimpleEntityClassNames = true;

    @Comment("Determines whether to hide the boss bar showing the name, modifiers and health of the infernal mob you are looking at.")
    public boolean disableHealthBar = false;

    /**
     * Worked by the formula above, a base health of 20 with 4 modifiers and the default factor of
     * 1 gives 80 max health, and a factor of 0.5 gives 40.
     */
    @Comment("Defines the health multiplier of infernal mobs.\n" +
             "Max health = base health (see entitybasehealth) x number of modifiers x this value.")
    @Range(min = 0)
    @Preview(renderer = ConfigPreviews.Health.class)
    public double modHealthFactor = 1D;

    @Comment("Determines whether infernal mobs keep their vanilla max health instead of getting more health per modifier.")
    @Preview(renderer = ConfigPreviews.Health.class)
    public boolean healthChangesDisabled = false;

    @Comment("Defines the multiplier applied to the cooldown of every modifier ability.\n" +
             "Below 1 abilities are used more often, above 1 less often.")
    @Range(min = 0)
    public double modCooldownFactor = 1D;

    @Comment("Defines the maximum damage dealt by modifiers that deal or reflect damage (Berserk, Ender, Ninja, Vengeance).")
    @Range(min = 0)
    public double maxDamage = 10D;

    /**
     * Each default entry passes through items, so "cookie:5" becomes
     * "{id:'minecraft:cookie',count:5}" and "iron_shovel" gets count 1. AllowDuplicates lets the
     * same stack appear more than once in the list.
     */
    @Comment("Defines the loot dropped by Rare mobs, one item stack per entry in SNBT format.\n" +
             "Example: \"{id:'minecraft:cookie',count:5}\"")
    @ItemStack(onFileError = OnFileError.KEEP)
    @RequiresRestart
    @AllowDuplicates
    @Preview(renderer = ConfigPreviews.Loot.class)
    public List<String> droppedItemIDsElite = items("iron_shovel", "iron_pickaxe", "iron_axe", "iron_sword", "iron_hoe", "chainmail_helmet", "chainmail_boots", "chainmail_chestplate", "chainmail_leggings", "iron_helmet", "iron_boots", "iron_chestplate", "iron_leggings", "cookie:5");

    @Comment("Defines the loot dropped by Ultra mobs, one item stack per entry in SNBT format.")
    @ItemStack(onFileError = OnFileError.KEEP)
    @RequiresRestart
    @AllowDuplicates
    @Preview(renderer = ConfigPreviews.Loot.class)
    public List<String> droppedItemIDsUltra = items("iron_hoe", "bow", "chainmail_helmet", "chainmail_boots", "chainmail_chestplate", "chainmail_leggings", "iron_helmet", "iron_boots", "iron_chestplate", "iron_leggings", "golden_helmet", "golden_boots", "golden_chestplate", "golden_leggings", "golden_apple:3", "blaze_powder:5", "enchanted_book");

    @Comment("Defines the loot dropped by Infernal mobs, one item stack per entry in SNBT format.")
    @ItemStack(onFileError = OnFileError.KEEP)
    @RequiresRestart
    @AllowDuplicates
    @Preview(renderer = ConfigPreviews.Loot.class)
    public List<String> droppedItemIDsInfernal = items("enchanted_book", "diamond:3", "diamond_sword", "diamond_axe", "diamond_hoe", "diamond_pickaxe", "diamond_shovel", "chainmail_helmet", "chainmail_boots", "chainmail_chestplate", "chainmail_leggings", "diamond_helmet", "diamond_boots", "diamond_chestplate", "diamond_leggings", "ender_pearl:3");

    /**
     * Each instance starts with its own empty mutable list, so the default lists are not shared
     * between Config objects.
     */
    @Comment("Defines the dimensions where mobs never get modifiers.\n" +
             "Example: [\"minecraft:the_nether\", \"minecraft:the_end\"]")
    @Dimension
    public List<String> dimensionIDBlackList = new ArrayList<>();

    @Comment("Mobs having one of these NBT keys or scoreboard tags never get modifiers.\n" +
             "Example: [\"affixes\"] to leave the mobs of the Champions mod alone.")
    @Suggestions(
        value = { "affixes" },
        sources = { SuggestionSource.SCOREBOARD_TAGS }
    )
    public List<String> entityTagBlackList = new ArrayList<>();

    /**
     * Each Config gets a fresh Outline, so every outline setting starts from the defaults declared
     * in that nested class.
     */
    @Comment("Settings of the colored outline drawn around infernal mobs, only used on the client.\n" +
             "Each tier is outlined in its color (rareColor, ultraColor, infernalColor).")
    public Outline outline = new Outline();

    /**
     * LinkedHashMap iterates in insertion order, so entries keep the order in which they were
     * added when the map is read back.
     */
    @Comment("Determines which modifiers are enabled.")
    @Hidden
    public Map<String, Boolean> modsEnabled = new LinkedHashMap<>();

    @Comment("Determines which mobs can get modifiers.\n" +
             "Every mob is added here with true the first time it spawns, set it to false to exclude it.")
    @Hidden
    public Map<String, Boolean> permittedentities = new LinkedHashMap<>();

    @Comment("Determines which mobs always spawn with modifiers.\n" +
             "Every mob is added here with false the first time it spawns.")
    @Hidden
    public Map<String, Boolean> entitiesalwaysinfernal = new LinkedHashMap<>();

    @Comment("Defines the base health used to compute the health of infernal mobs.\n" +
             "Every mob is added here with its vanilla max health the first time it spawns.")
    @Hidden
    public Map<String, Double> entitybasehealth = new LinkedHashMap<>();

    /**
     * The nested fields are grouped as one section of the file with a single combined preview,
     * reached through the outline field.
     */
    @Section
    @Preview(renderer = ConfigPreviews.OutlinePreview.class)
    public static class Outline
    {
        @Comment("Determines whether infernal mobs get a colored outline.")
        public boolean enabled = true;

        @Comment("Determines whether the outline is visible through blocks, like the Glowing effect.\n" +
                 "When false, the outline is only drawn while the mob is in your line of sight.")
        public boolean throughWalls = true;

        /**
         * The minimum of 1 keeps the distance positive, and the default of 32 blocks applies until
         * the file sets another value.
         */
        @Comment("Defines the distance in blocks beyond which the outline is not drawn.")
        @Range(min = 1)
        public int maxDistance = 32;

        @Comment("Determines whether Rare mobs get the outline.")
        public boolean rare = true;

        @Comment("Determines whether Ultra mobs get the outline.")
        public boolean ultra = true;

        @Comment("Determines whether Infernal mobs get the outline.")
        public boolean infernal = true;
    }

    /**
     * Stays null until register runs, so calling get or save earlier throws a
     * NullPointerException.
     */
    private static ConfeeConfig<Config> config;

    /** Registers the configuration with Confee. */
    public static void register()
    {
        // Calling this again replaces the handle, and later calls to get and save then use the new
        // registration.
        config = Confee.register(Config.class);
    }

    /** @return the current configuration values. */
    public static Config get()
    {
        // TierColors.rgb calls this on every lookup instead of caching the result, so it sees the
        // values the handle holds at that moment.
        return config.get();
    }

    /** Writes the current values back to the config file. */
    public static void save()
    {
        // Persists whatever values the handle currently holds, including entries that code has put
        // into the hidden maps.
        config.save();
    }

    /** Turns "name" or "name:count" entries into SNBT item stacks of the minecraft namespace. */
    private static List<String> items(final String... entries)
    {
        // Builds a fresh mutable list on each call, so every loot field owns its own list.
        final List<String> items = new ArrayList<>();
        for (final String entry : entries)
        {
            // Only the first two parts are used. For "golden_apple:3" the name is golden_apple and
            // the count is 3, and an entry without a colon yields a single part.
            final String[] parts = entry.split(":");
            // The count text is copied in as written without parsing, and 1 is the fallback. For
            // example, "bow" becomes "{id:'minecraft:bow',count:1}".
            items.add("{id:'minecraft:" + parts[0] + "',count:" + (parts.length > 1 ? parts[1] : "1") + "}");
        }
        return items;
    }
}
