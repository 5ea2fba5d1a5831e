/*
 * Tests the mod in a faked game, mostly through Host.mob's lines. It covers tier bounds and
 * colors, modifiers and max health kept on the mob and in its saved NBT, and tag lookup. It also
 * covers event listener chains and the outline rules. Each test first runs ConfigFile.restart,
 * which deletes the config file and starts the mod again, so options a test changes start from
 * their defaults in the next.
 */
package weltara.infernalmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import weltara.infernalmobs.client.RendererOutline;
import weltara.infernalmobs.common.Config;
import weltara.infernalmobs.common.InfernalMobsData;
import weltara.infernalmobs.common.InfernalMobsEvents;
import weltara.infernalmobs.common.TierColors;
import weltara.infernalmobs.example.Host;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameTest
{
    /**
     * Host.mob's lines for three mods at distance 10: Rare in the default green, whose outline
     * prints with full alpha as FF55FF55.
     */
    private static final List<String> RARE = List.of("modifiers: 3", "tier: Rare", "color: 55FF55", "boss bar: GREEN", "outline: FF55FF55", "through walls: true");

    @BeforeEach
    void start() throws Exception
    {
        ConfigFile.restart();
    }

    private static LivingEntity zombie(final String mods)
    {
        // At (3, 0, 4) the zombie is 5 blocks from the origin, well inside the default outline
        // distance of 32.
        final LivingEntity zombie = new LivingEntity("minecraft:zombie", new Level(), new Vec3(3, 0, 4));
        InfernalMobsData.setSavedMods(zombie, mods);
        return zombie;
    }

    @Test
    void tierColorFollowsTheConfig() throws Exception
    {
        // Twelve modifiers are Infernal, whose default color is 0xFF5555 and nearest boss bar red.
        assertEquals(TierColors.INFERNAL, TierColors.tier(12));
        assertEquals(0xFF5555, TierColors.rgb(TierColors.INFERNAL));
        assertEquals(BossEvent.BossBarColor.RED, TierColors.bossBar(0xFF5555));

        // The file keeps colors as decimal ints: 5635925 is 0x55FF55 and 5592575 is 0x5555FF. The
        // edit restarts the mod, so the new color reaches rgb and Host.mob with no save.
        ConfigFile.edit("rareColor = 5635925", "rareColor = 5592575");
        assertEquals(0x5555FF, TierColors.rgb(TierColors.RARE));
        assertEquals(List.of("modifiers: 1", "tier: Rare", "color: 5555FF", "boss bar: BLUE", "outline: FF5555FF", "through walls: true"),
                Host.mob(10, false, "Berserk"));
    }

    @Test
    void tierBoundsAndBossBarHues()
    {
        // 5 is the last Rare count, 6 to 10 are Ultra, and 11 starts Infernal.
        assertEquals(List.of(TierColors.RARE, TierColors.ULTRA, TierColors.ULTRA, TierColors.INFERNAL),
                List.of(TierColors.tier(5), TierColors.tier(6), TierColors.tier(10), TierColors.tier(11)));
        // Colors with no hue, gray here and black below, map to WHITE.
        assertEquals(BossEvent.BossBarColor.WHITE, TierColors.bossBar(0x808080));
        assertEquals(BossEvent.BossBarColor.WHITE, TierColors.bossBar(0));
        // Hue 350 is 23 from red's 13 across 0, nearer than pink's 313.
        assertEquals(BossEvent.BossBarColor.RED, TierColors.bossBar(0xFF002A));
    }

    @Test
    void modsAndMaxHealthAreSavedWithTheMob()
    {
        final LivingEntity zombie = zombie("Berserk Ninja");
        // Before any max health is saved, the fallback given, 20, comes back.
        assertEquals(20F, InfernalMobsData.getMaxHealth(zombie, 20F));
        InfernalMobsData.setMaxHealth(zombie, 80F);
        assertEquals("Berserk Ninja", InfernalMobsData.getSavedMods(zombie));
        assertEquals(80F, InfernalMobsData.getMaxHealth(zombie, 20F));

        // The saved NBT holds the vanilla Health and, under fabric:attachments, both attachments
        // by id.
        final CompoundTag nbt = InfernalMobsData.saveEntityNbt(zombie);
        assertTrue(nbt.contains("Health"));
        assertTrue(nbt.getCompoundOrEmpty("fabric:attachments").contains("infernalmobs:modifiers"));
        assertTrue(nbt.getCompoundOrEmpty("fabric:attachments").contains("infernalmobs:max_health"));
    }

    @Test
    void hasTagByScoreboardTagNbtKeyOrAttachment()
    {
        final LivingEntity zombie = zombie("Berserk");
        zombie.entityTags().add("affixes");
        final CompoundTag nbt = InfernalMobsData.saveEntityNbt(zombie);
        // A scoreboard tag matches even with an empty compound. NBT keys and attachment ids are
        // looked up in the compound passed in, so the attachment id fails against an empty one
        // below.
        assertTrue(InfernalMobsData.hasTag(zombie, "affixes", new CompoundTag()));
        assertTrue(InfernalMobsData.hasTag(zombie, "Health", nbt));
        assertTrue(InfernalMobsData.hasTag(zombie, "infernalmobs:modifiers", nbt));
        assertFalse(InfernalMobsData.hasTag(zombie, "champion", nbt));
        assertFalse(InfernalMobsData.hasTag(zombie, "infernalmobs:modifiers", new CompoundTag()));
    }

    @Test
    void eventsReachTheirListeners()
    {
        final List<String> called = new ArrayList<>();
        InfernalMobsEvents.MOB_FARM_DETECTED.register((chunk, interval, damage) -> called.add("first " + damage));
        InfernalMobsEvents.MOB_FARM_DETECTED.register((chunk, interval, damage) -> called.add("second " + interval));
        InfernalMobsEvents.MOB_FARM_DETECTED.invoker().onMobFarmDetected(new LevelChunk(), 1000L, 50F);
        // Listeners run in registration order, each with the same arguments.
        assertEquals(List.of("first 50.0", "second 1000"), called);

        final LivingEntity zombie = zombie("Ender");
        final ServerLevel level = new ServerLevel();
        final Vec3 moved = new Vec3(9, 64, 9);
        InfernalMobsEvents.ENTITY_TELEPORT.register((mob, at, target) -> moved);
        InfernalMobsEvents.ENTITY_TELEPORT.register((mob, at, target) -> new Vec3(target.x(), 70, target.z()));
        // Each teleport listener gets the previous result as its target: (9, 64, 9) goes to the
        // second listener, which keeps x and z and sets y to 70.
        assertEquals(new Vec3(9, 70, 9), InfernalMobsEvents.ENTITY_TELEPORT.invoker().onTeleport(zombie, level, new Vec3(0, 0, 0)));

        InfernalMobsEvents.ENTITY_TELEPORT.register((mob, at, target) -> null);
        InfernalMobsEvents.ENTITY_TELEPORT.register((mob, at, target) ->
        {
            called.add("after null");
            return target;
        });
        // The two earlier listeners still run. The third returns null, which ends the chain, so
        // the fourth never records anything and the invoker returns null.
        assertNull(InfernalMobsEvents.ENTITY_TELEPORT.invoker().onTeleport(zombie, level, new Vec3(0, 0, 0)));
        assertFalse(called.contains("after null"));
    }

    @Test
    void outlineOfAModifiedMobInViewOfTheCamera()
    {
        assertEquals(RARE, Host.mob(10, false, "Berserk", "Ender", "Ninja"));
        // The wall changes nothing, because outlines through walls are on by default.
        assertEquals(RARE, Host.mob(10, true, "Berserk", "Ender", "Ninja"));
        // Without mods the zombie has no modifiers, so Host.mob gives only three lines and no
        // outline.
        assertEquals(List.of("modifiers: 0", "outline: 0", "through walls: false"), Host.mob(10, false));
    }

    @Test
    void noOutlineWhenOffHiddenDeadFarOrOutOfSight()
    {
        // Index 4 is the outline line when modifiers exist; 40 blocks is past the default maximum
        // of 32.
        assertEquals("outline: 0", Host.mob(40, false, "Berserk").get(4));

        Config.get().outline.throughWalls = false;
        // With throughWalls off, the block between camera and mob hides the outline; the same
        // option is what the last line reports.
        assertEquals("outline: 0", Host.mob(10, true, "Berserk").get(4));
        assertEquals("through walls: false", Host.mob(10, false, "Berserk").get(5));

        Config.get().outline.rare = false;
        // Turning Rare outlines off hides a one-mod mob, but six mods are Ultra and still get
        // yellow FFFFFF55.
        assertEquals("outline: 0", Host.mob(10, false, "Berserk").get(4));
        assertEquals("outline: FFFFFF55", Host.mob(10, false, "a b c d e f").get(4));

        Config.get().outline.enabled = false;
        assertEquals("outline: 0", Host.mob(10, false, "a b c d e f").get(4));
        // Turned back on because the direct calls below need outlines.
        Config.get().outline.enabled = true;

        // Six mods, since Rare outlines are still off in this test.
        final LivingEntity zombie = zombie("a b c d e f");
        Minecraft.getInstance().setCameraEntity(new LivingEntity("minecraft:player", new Level(), new Vec3(0, 0, 0)));
        assertEquals(0xFFFFFF55, RendererOutline.getOutlineColor(zombie));
        zombie.setHealth(0F);
        // A dead mob gets no outline.
        assertEquals(0, RendererOutline.getOutlineColor(zombie));
        zombie.setHealth(20F);
        Minecraft.getInstance().setCameraEntity(null);
        // Nor does any mob when there is no camera entity.
        assertEquals(0, RendererOutline.getOutlineColor(zombie));
    }
}
