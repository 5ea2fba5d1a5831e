package weltara.infernalmobs.client;

import weltara.infernalmobs.common.Config;
import weltara.infernalmobs.common.InfernalMobsCore;
import weltara.infernalmobs.common.MobModifier;
import weltara.infernalmobs.common.TierColors;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Client-side decisions about the tier outlines.
 */
public class RendererOutline {

	/**
	 * True when outlines show through walls and this entity is owed one.
	 */
	public static boolean isOutlinedThroughWalls(Entity entity) {
		return Config.get().outline.throughWalls
				&& entity instanceof LivingEntity mob
				&& getOutlineColor(mob) != 0;
	}

	/**
	 * The opaque outline color for this mob, 0 for none: outlines must be
	 * enabled, the mob alive and modified, its tier shown, and the mob
	 * within the maximum distance of the camera entity and, unless outlines
	 * show through walls, in its line of sight.
	 */
	@SuppressWarnings("checkstyle:MagicNumber")
	public static int getOutlineColor(LivingEntity mob) {
		final Config.Outline settings = Config.get().outline;
		if (!settings.enabled || !mob.isAlive()) {
			return 0;
		}
		final MobModifier mods = InfernalMobsCore.getMobModifiers(mob);
		if (mods == null) {
			return 0;
		}
		final int size = mods.getModSize();
		// Up to 5 modifiers picks the rare flag, up to 10 the ultra flag, and more than that the
		// infernal flag.
		final boolean shown = size <= 5 ? settings.rare : size <= 10 ? settings.ultra : settings.infernal;
		final int color = TierColors.rgb(TierColors.tier(size));
		if (!shown) {
			return 0;
		}
		final Entity viewer = Minecraft.getInstance().getCameraEntity();
		// Squared distances avoid a square root, so a maximum of 32 compares against 1024. Without
		// a camera entity nothing is outlined.
		if (viewer == null || viewer.distanceToSqr(mob) > (double) settings.maxDistance * settings.maxDistance) {
			return 0;
		}
		// Without through-walls, only mobs the viewer can see are outlined.
		if (!settings.throughWalls && (!(viewer instanceof LivingEntity living) || !living.hasLineOfSight(mob))) {
			return 0;
		}
		// The alpha is forced to full.
		return ARGB.opaque(color);
	}
}
