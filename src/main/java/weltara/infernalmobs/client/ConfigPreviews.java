package weltara.infernalmobs.client;

import weltara.infernalmobs.common.TierColors;

import fr.heetstudio.confee.api.PreviewContext;
import fr.heetstudio.confee.api.PreviewRenderer;
import fr.heetstudio.confee.api.Theme;
import fr.heetstudio.confee.api.client.ConfeeDraw;
import fr.heetstudio.confee.api.client.ConfeeIcons;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.BossEvent;

/**
 * Config screen previews: drawn scenes that react to the values of the
 * options they sit beside.
 *
 * Captions render through {@link Scene#text}, squeezed to fit their column,
 * and are translated strings keyed on {@code infernalmobs.config.preview.*},
 * composed with {@link #tr}.
 */
public final class ConfigPreviews {

	/** Option paths of the tier colors, in tier order. */
	private static final String[] COLOR_PATHS = {
		"rareColor", "ultraColor", "infernalColor"
	};

	/** Fallbacks for {@link #COLOR_PATHS}. */
	private static final int[] DEFAULT_COLORS = {
		TierColors.DEFAULT_RARE, TierColors.DEFAULT_ULTRA, TierColors.DEFAULT_INFERNAL
	};

	/** Caption keys: {@code infernalmobs.config.preview.<key>}. */
	private static final String KEY = "infernalmobs.config.preview.";

	private ConfigPreviews() {}

	private static Font font() {
		return Minecraft.getInstance().font;
	}

	/** The translated caption for {@code key} (see {@link #KEY}). */
	private static String tr(final String key, final Object... args) {
		return Component.translatable(KEY + key, args).getString();
	}

	/** A number for display in the game's language: values below ten keep
	 *  one decimal, larger ones read whole, and any space-like grouping
	 *  separator is drawn as a plain space. */
	private static String number(final double probability) {
		// The game's language code uses underscores, as in en_us, while forLanguageTag expects
		// hyphens.
		final Locale locale =
			Locale.forLanguageTag(Minecraft.getInstance().options.languageCode.replace('_', '-'));
		final DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
		// Locales that group digits with a non-breaking or narrow space get an ordinary space
		// instead, so 1234567 reads as 1 234 567 there.
		if (Character.isSpaceChar(symbols.getGroupingSeparator())) {
			symbols.setGroupingSeparator(' ');
		}
		// Examples in English: 0.5 reads 0.5, 2.0 reads 2, and 1050 reads 1,050.
		final String pattern = probability >= 10 ? "#,##0" : "#,##0.#";
		return new DecimalFormat(pattern, symbols).format(probability);
	}

	/** Right-aligned drawing: text from {@code rightX} left. Returns the x the
	 *  text starts at, for bounding the caption that shares its row. */
	private static int rightText(
		final GuiGraphicsExtractor graphics, final String text, final int rightX,
		final int y, final int color
	) {
		final int left = rightX - font().width(text);
		ConfeeDraw.text(graphics, Component.literal(text), left, y, color);
		return left;
	}

	/** The preview contract as accessors: the previewed path reads the value
	 *  being edited, every other path reads through the context. */
	private abstract static class Scene implements PreviewRenderer {
		private Object value;
		private PreviewContext context;

		@Override
		public final void render(
			final GuiGraphicsExtractor graphics, final int x, final int y,
			final int width, final int height, final Object value,
			final PreviewContext context, final float partialTick
		) {
			// These are stored before draw runs so the accessors see this call's value and
			// context. Every render overwrites them.
			this.value = value;
			this.context = context;
			draw(graphics, x, y, width, height, context.theme());
		}

		/** {@link PreviewRenderer#render}, with the accessors already wired. */
		abstract void draw(
			GuiGraphicsExtractor graphics, int x, int y, int width, int height,
			Theme theme
		);

		/** The path of the option this preview is shown for. */
		final String path() {
			return context.path();
		}

		@SuppressWarnings("unchecked")
		final <T> T option(final String optionPath, final Class<T> type, final T fallback) {
			// The edited value wins only when it already has the requested type. Otherwise, and
			// for every other path, the value comes through the context.
			if (optionPath.equals(path()) && type.isInstance(value)) {
				return type.cast(value);
			}
			// The context's result is cast without a check, which the annotation above silences.
			// The fallback fixes the expected type.
			return (T) context.value(optionPath, type, fallback);
		}

		final boolean flag(final String optionPath) {
			return option(optionPath, Boolean.class, false);
		}

		/** The opaque color of tier {@code tier}. */
		final int tierColor(final int tier) {
			// tier must be 0 to 2. The alpha byte is forced so that a color stored as plain RGB
			// draws opaque: 0x55FF55 becomes 0xFF55FF55.
			return 0xff000000 | integer(COLOR_PATHS[tier], DEFAULT_COLORS[tier]);
		}

		final int integer(final String optionPath, final int fallback) {
			// Any Number is accepted and truncated, so 7.9 reads as 7.
			return option(optionPath, Number.class, fallback).intValue();
		}

		/** The value of the option this preview is shown for. */
		final Object ownValue() {
			return value;
		}

		/** Text squeezed to fit its column by {@link ConfeeDraw#textFit}. */
		static void text(
			final GuiGraphicsExtractor graphics, final String text, final int x,
			final int y, final int width, final int color
		) {
			ConfeeDraw.textFit(graphics, Component.literal(text), x, y, width, color);
		}

		static void centered(
			final GuiGraphicsExtractor graphics, final String text,
			final int centerX, final int y, final int color
		) {
			ConfeeDraw.text(
				graphics, Component.literal(text), centerX - font().width(text) / 2, y, color);
		}
	}

	/**
	 * The three rarities as a table: how many of each class a population of
	 * mobs holds, and each class's "one in N".
	 */
	public static final class Rarity extends Scene {
		private static final String[] PATHS = {
			"eliteRarity", "ultraRarity", "infernoRarity"
		};
		/** Name row plus the "one in N" line beneath it. */
		private static final int ROW = 27;

		@Override
		void draw(
			final GuiGraphicsExtractor graphics, final int x, final int y,
			final int width, final int height, final Theme theme
		) {
			// A rarity below 1 is treated as 1 so no share comes out infinite.
			final int elite = Math.max(1, integer("eliteRarity", 15));
			final int ultra = Math.max(1, integer("ultraRarity", 7));
			final int inferno = Math.max(1, integer("infernoRarity", 7));
			// The products are taken in double so that three large rarities cannot overflow int
			// before the billion cap applies.
			final double[] oneIn = {elite, (double) elite * ultra,
				(double) elite * ultra * inferno};
			// A power of ten large enough to hold at least one of the rarest
			// class, at least ten and at most a billion.
			final double mobs = Math.min(1E09,
				Math.max(10, Math.pow(10, Math.ceil(Math.log10(oneIn[2])))));

			text(graphics, tr("rarity.title", number(mobs)), x, y, width, theme.textOnDark());

			// This is -1 when the preview sits beside any other option, and then no row dims.
			final int focus = List.of(PATHS).indexOf(path());
			for (int tier = 0; tier < 3; tier++) {
				final int rowY = y + 16 + tier * ROW;
				// Rows other than the one being edited dim instead of vanishing.
				final boolean dimmed = focus >= 0 && tier != focus;
				final int nameColor =
					dimmed ? theme.dimmed(tierColor(tier)) : tierColor(tier);
				final int valueColor =
					dimmed ? theme.dimmed(theme.textOnDark()) : theme.textOnDark();
				// The value is drawn right-aligned. The name column is capped at half the width.
				rightText(graphics, number(mobs / oneIn[tier]), x + width, rowY, valueColor);
				text(graphics, tierName(tier), x, rowY, width / 2, nameColor);
				text(graphics, tr("rarity.oneIn", number(oneIn[tier])), x, rowY + 10, width,
					dimmed ? theme.dimmed(theme.textDisabled()) : theme.textDisabled());
			}
		}

		@Override
		public int height(final int width) {
			// The height is fixed at 91 px whatever the rarities: the title plus three rows of 27.
			return 3 * ROW + 10;
		}
	}

	private static final Identifier HEART =
		Identifier.withDefaultNamespace("hud/heart/full");
	private static final Identifier HEART_CONTAINER =
		Identifier.withDefaultNamespace("hud/heart/container");
	private static final String ZOMBIE = "minecraft:zombie";
	/** Outline color passed when a doll has no outline. */
	private static final int NO_OUTLINE = 0xFFFFFF;

	/** One vanilla heart, container and fill, tinted. */
	private static void heart(
		final GuiGraphicsExtractor graphics, final int x, final int y, final int tint
	) {
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HEART_CONTAINER, x, y, 9, 9, tint);
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HEART, x, y, 9, 9, tint);
	}

	/**
	 * The health of each class as an absolute range in hearts, against the
	 * vanilla 20 HP, with a bar per class on a shared scale.
	 */
	public static final class Health extends Scene {
		/** Vanilla's HP, the unit every range is in. */
		private static final int BASE = 20;
		/** {@code {min, max}} health multipliers per class. */
		private static final int[][] MODIFIERS = {{2, 4}, {5, 8}, {8, 12}};
		/** A heart row and a bar row under each. */
		private static final int ROW = 22;

		@Override
		void draw(
			final GuiGraphicsExtractor graphics, final int x, final int y,
			final int width, final int height, final Theme theme
		) {
			final boolean disabled = flag("healthChangesDisabled");
			// A negative factor counts as 0. The fallback when unset is 1.0.
			final double factor = Math.max(0.0, option("modHealthFactor", Number.class, 1.0).doubleValue());
			text(graphics, tr("health.title"), x, y, width, theme.textOnDark());

			final int rowY = y + 14;
			if (disabled) {
				text(graphics, tr("health.vanilla"), x, rowY + 1, width, theme.textDisabled());
			} else {
				hearts(graphics, theme, x, rowY, width, tr("health.vanillaRow"), BASE, BASE, theme.textDisabled(), false);
			}

			// The largest possible maximum fills the width.
			final double scale =
				disabled ? BASE : Math.max(BASE, BASE * MODIFIERS[2][1] * factor);

			for (int tier = 0; tier < 3; tier++) {
				final int tierY = rowY + 16 + tier * ROW;
				final double min = disabled ? BASE : BASE * MODIFIERS[tier][0] * factor;
				final double max = disabled ? BASE : BASE * MODIFIERS[tier][1] * factor;
				// Disabled classes keep their place, just dimmed.
				final int color =
					disabled ? theme.dimmed(tierColor(tier)) : tierColor(tier);

				hearts(graphics, theme, x, tierY, width, tierName(tier), min, max, color, disabled);
				// With health changes off every range is vanilla, so no bars are drawn.
				if (!disabled) {
					bar(graphics, theme, x, tierY + 12, width,
						min / scale, max / scale, BASE / scale, color);
				}
			}
		}

		/** {@code name} and the range in hearts (HP halved), right-aligned
		 *  beside a heart icon. */
		private static void hearts(
			final GuiGraphicsExtractor graphics, final Theme theme, final int x, final int y,
			final int width, final String name, final double min, final double max,
			final int nameColor, final boolean dimmed
		) {
			// Rounded to the nearest half heart; a single value if both ends
			// round alike.
			final double from = Math.round(min) / 2.0;
			final double to = Math.round(max) / 2.0;
			// Example: rare at factor 1 is 40 to 80 HP, read as 20 to 40 hearts. An end of 45.3 HP
			// rounds to 45 and reads 22.5. The == comparison is exact here because both sides are
			// whole numbers halved.
			final String value = from == to ? number(from) : tr("health.range", number(from), number(to));

			heart(graphics, x + width - 9, y,
				dimmed ? Theme.mix(0xFFFFFFFF, theme.panelBgDeep(), 0.55f) : 0xFFFFFFFF);
			// This leaves 12 px at the right: 9 for the heart and a 3 px gap.
			final int left = rightText(graphics, value, x + width - 12, y + 1,
				dimmed ? theme.textDisabled() : theme.textOnDark());

			// The name squeezes before the value is cut.
			text(graphics, name, x, y + 1, Math.max(0, left - x - 4), nameColor);
		}

	/** {@code [from..to]} as fractions of the track, and a tick at
	 *  {@code ticker} marking vanilla health on the same scale. */
	private static void bar(
		final GuiGraphicsExtractor graphics, final Theme theme, final int x,
		final int y, final int width, final double from, final double to,
		final double ticker, final int color
	) {
		graphics.fill(x, y, x + width, y + 3, theme.panelBg());
		// Fractions above 1 are clamped so that no fill leaves the track.
		final int x0 = x + (int) Math.round(width * Math.min(1.0, from));
		// The fill is at least two pixels wide, so an empty range such as factor 0 still marks a
		// spot. It is then held inside the track.
		final int x1 = Math.max(x0 + 2, x + (int) Math.round(width * Math.min(1.0, to)));
		graphics.fill(x0, y, Math.min(x + width, x1), y + 3, color);
		// The tick is one pixel wide and reaches a pixel above and below the three-pixel track.
		final int tick = x + (int) Math.round(width * Math.min(1.0, ticker));
		graphics.fill(tick, y - 1, tick + 1, y + 4, theme.textOnDark());
	}

		@Override
		public int height(final int width) {
			return 92;
		}
	}

	/** A zombie doll, framed one pixel wider than its scaled size. */
	private static void zombie(
		final GuiGraphicsExtractor graphics, final int x, final int y, final float scale,
		final int outline, final boolean outlineOnly
	) {
		// A doll at scale 2 is 32 × 64 and gets a 34 × 66 frame. A color of 0 means no outline
		// here, and NO_OUTLINE is passed on in its place.
		ConfeeDraw.entity(graphics, ZOMBIE, x - 1, y - 1, Math.round(16.0F * scale) + 2,
			Math.round(32.0F * scale) + 2, outline != 0 ? outline : NO_OUTLINE, outlineOnly);
	}

	private static String tierName(final int tier) {
		// Any tier other than 0 or 1 reads as infernal.
		return tr(tier == 0 ? "rare" : tier == 1 ? "ultra" : "infernal");
	}

	/**
	 * The outline options as scenes: the three tiers side by side, a mob
	 * seen in the open and behind a wall, and a row of mobs receding to
	 * show the maximum distance.
	 */
	public static final class OutlinePreview extends Scene {
		/** Distances of the receding row. */
		private static final int[] DISTANCES = { 8, 16, 32, 64, 128 };
		private static final String[] TIER_PATHS = { "outline.rare", "outline.ultra", "outline.infernal" };

		@Override
		void draw(
			final GuiGraphicsExtractor graphics, final int x, final int y,
			final int width, final int height, final Theme theme
		) {
			// Any other path, such as the master switch, shows the three tiers with none focused.
			switch (path()) {
				case "outline.throughWalls":
					throughWalls(graphics, x, y, width, theme);
					break;
				case "outline.maxDistance":
					distance(graphics, x, y, width, height, theme);
					break;
				case "outline.rare":
					tiers(graphics, x, y, width, theme, 0);
					break;
				case "outline.ultra":
					tiers(graphics, x, y, width, theme, 1);
					break;
				case "outline.infernal":
					tiers(graphics, x, y, width, theme, 2);
					break;
				default:
					tiers(graphics, x, y, width, theme, -1);
					break;
			}
		}

		private int color(final int tier) {
			// Both the master switch and the tier's own flag must be on. 0 stands for not
			// outlined.
			return flag("outline.enabled") && flag(TIER_PATHS[tier]) ? tierColor(tier) : 0;
		}

		/** The color of the highest enabled tier, 0 if none is shown. */
		private int topColor() {
			// The search runs from infernal down, so the highest enabled tier's color is used when
			// several are on.
			for (int tier = 2; tier >= 0; tier--) {
				if (color(tier) != 0) {
					return color(tier);
				}
			}
			return 0;
		}

		/** 1 or 2, from the width alone. */
		private static int tiersScale(final int width) {
			// A width of 120 gives thirds of 40, so scale 2 and 32 × 64 dolls. A width of 100
			// gives thirds of 33, so scale 1.
			return width / 3 >= 36 ? 2 : 1;
		}

		@Override
		public int height(final int width) {
			// One class serves every outline path, so the height fits the taller of the tier and
			// wall layouts. The distance scene draws within whatever height it gets.
			return Math.max(tiersHeight(width), wallsHeight(width));
		}

		private static int tiersHeight(final int width) {
			// The layout has 4 px above the doll and 28 below for the name and footer, so scale 2
			// gives 96.
			return 4 + 32 * tiersScale(width) + 28;
		}

		/** Three zombies side by side, each outlined in its tier's color.
		 *  Editing one tier dims the other two. */
		@SuppressWarnings("checkstyle:MagicNumber")
		private void tiers(
			final GuiGraphicsExtractor graphics, final int x, final int y,
			final int width, final Theme theme, final int focus
		) {
			// This is integer division, so leftover pixels at the right stay empty.
			final int third = width / 3;
			final int scale = tiersScale(width);
			final int dollW = 16 * scale;
			final int dollH = 32 * scale;
			final int top = y + 4;
			final int groundY = top + dollH;
			graphics.fill(x, groundY, x + width, groundY + 1, theme.panelBg());
			for (int tier = 0; tier < 3; tier++) {
				final int cellX = x + tier * third;
				final int color = color(tier);
				zombie(graphics, cellX + (third - dollW) / 2, top, scale, color, false);
				final boolean dimmed = focus >= 0 && tier != focus;
				if (dimmed) {
					// Translucent cover: the doll stays visible, just quieted.
					graphics.fill(cellX, y, cellX + third, groundY + 2,
						theme.panelBgDeep() & 0x00FFFFFF | 0xB0000000);
				}
				final int c = color != 0 ? color : theme.textDisabled();
				centered(graphics, tierName(tier), cellX + third / 2, groundY + 4,
					dimmed ? Theme.mix(c, theme.panelBgDeep(), 0.65f) : c);
			}
			final String footer;
			if (!flag("outline.enabled")) {
				footer = tr("outline.off");
			} else if (focus >= 0) {
				// The footer reports whether the edited tier would be outlined, which needs both
				// its own flag and the master switch.
				footer = tr(color(focus) != 0 ? "outline.shown" : "outline.hidden",
					tierName(focus));
			} else {
				footer = tr("outline.distance", integer("outline.maxDistance", 32));
			}
			text(graphics, footer, x, groundY + 18, width, theme.textOnDark());
		}

		/** 1 or 2, from the width alone, as {@link #tiersScale}. */
		private static int wallsScale(final int width) {
			// A width of 80 gives halves of 40, so scale 2.
			return width / 2 >= 40 ? 2 : 1;
		}

		private static int wallsHeight(final int width) {
			// This matches the 6 px top margin used by throughWalls.
			return 6 + 32 * wallsScale(width) + 28;
		}

		/** A zombie in the open on the left and one behind a wall on the
		 *  right; the hidden one is drawn as an outline only when outlines
		 *  show through walls. */
		@SuppressWarnings("checkstyle:MagicNumber")
		private void throughWalls(
			final GuiGraphicsExtractor graphics, final int x, final int y,
			final int width, final Theme theme
		) {
			final boolean throughWalls = flag("outline.throughWalls");
			final int color = topColor();
			final int half = width / 2;
			final int scale = wallsScale(width);
			final int dollW = 16 * scale;
			final int dollH = 32 * scale;
			final int top = y + 6;
			final int groundY = top + dollH;
			graphics.fill(x, groundY, x + width, groundY + 1, theme.panelBg());

			zombie(graphics, x + (half - dollW) / 2, top, scale, color, false);
			centered(graphics, tr("outline.visible"), x + half / 2, groundY + 4,
				theme.textDisabled());

			// The wall: tiled stone bricks with a shaded edge.
			final int wallX0 = x + half + 4;
			ConfeeDraw.tiled(graphics,
				"minecraft:block/stone_bricks", wallX0, y, x + width - wallX0, groundY - y);
			// A one-pixel dark line at alpha 0x60 shades the wall's left edge.
			graphics.fill(wallX0, y, wallX0 + 1, groundY, 0x60000000);
			// The hidden mob is drawn over the wall as an outline only, and only when some tier is
			// shown. Without through-walls it leaves no trace.
			if (throughWalls && color != 0) {
				zombie(graphics, x + half + (half - dollW) / 2, top, scale, color, true);
			}
			centered(graphics, tr("outline.behindWall"), x + half + half / 2, groundY + 4,
				theme.textDisabled());

			// Color 0 covers both the master switch being off and every tier being off.
			final String footer = color == 0
				? tr("outline.off")
				: tr(throughWalls ? "outline.walls.on" : "outline.walls.off");
			text(graphics, footer, x, groundY + 18, width, theme.textOnDark());
		}

		/** The doll scale for a mob {@code distance} away: 1 at the nearest
		 *  distance, shrinking with a 0.6 power. */
		private static float distanceScale(final int distance) {
			// From 8 to 128 the scales run 1, 0.66, 0.44, 0.29 and 0.19, so the farthest doll is
			// about 3 × 6 px.
			return (float) Math.pow((double) DISTANCES[0] / distance, 0.6d);
		}

		/** Zombies at each of {@link #DISTANCES}, outlined only up to the
		 *  maximum distance, with a dotted line where outlines stop. */
		@SuppressWarnings("checkstyle:MagicNumber")
		private void distance(
			final GuiGraphicsExtractor graphics, final int x, final int y,
			final int width, final int height, final Theme theme
		) {
			final int maxDistance = integer("outline.maxDistance", 32);
			final int color = topColor();
			final int cell = width / DISTANCES.length;
			final float near = distanceScale(DISTANCES[0]);
			final float far = distanceScale(DISTANCES[DISTANCES.length - 1]);
			// 28 px are left below the ground for the distance labels and footer.
			final int groundY = y + height - 28;
			// The horizon sits a third of the way down to the ground, and at least 4 px from the
			// top.
			final int horizonY = y + Math.max(4, (groundY - y) / 3);
			graphics.fillGradient(x, horizonY, x + width, groundY, theme.panelBgDeep(), theme.panelBg());
			graphics.fill(x, horizonY, x + width, horizonY + 1, theme.panelBg());
			graphics.fill(x, groundY, x + width, groundY + 1, theme.panelBg());

			int cutX = -1;
			for (int i = 0; i < DISTANCES.length; i++) {
				final int distance = DISTANCES[i];
				final float scale = distanceScale(distance);
				final int dollW = Math.round(16 * scale);
				final int dollH = Math.round(32 * scale);
				// Feet move from the ground line up to the horizon as the
				// scale shrinks.
				final int feetY = Math.round(horizonY + (groundY - horizonY) * (scale - far) / (near - far));
				final int cellX = x + i * cell;
				// The check is inclusive: a maximum of 32 outlines the mobs at 8, 16 and 32.
				final boolean outlined = distance <= maxDistance;
				zombie(graphics, cellX + (cell - dollW) / 2, feetY - dollH, scale,
					outlined ? color : 0, false);
				centered(graphics, String.valueOf(distance), cellX + cell / 2, groundY + 4,
					outlined && color != 0 ? color : theme.textDisabled());
				// The condition i > 0 skips the nearest mob, so when even it is out of range no
				// line is drawn.
				if (!outlined && cutX < 0 && i > 0) {
					cutX = cellX;
				}
			}

			// Dotted line before the first mob out of range.
			if (cutX > 0 && color != 0) {
				// The dashes are two pixels on and one off, running from 4 px above the horizon to
				// 12 px below the ground.
				for (int dy = horizonY - 4; dy < groundY + 12; dy += 3) {
					graphics.fill(cutX, dy, cutX + 1, dy + 2, color & 0x00FFFFFF | 0xA0000000);
				}
			}

			final String footer = color == 0
				? tr("outline.off")
				: tr("outline.distance", maxDistance);
			text(graphics, footer, x, groundY + 18, width, theme.textOnDark());
		}
	}

	/**
	 * The three tier colors: per tier a zombie outlined in the color, the
	 * class name in it, and the boss bar closest to it.
	 */
	public static final class Colors extends Scene {
		/** A 32px doll plus padding per row. */
		private static final int ROW = 40;

		private static final String[] CLASS_KEYS = {
			"translation.infernalmobs:rareClass",
			"translation.infernalmobs:ultraClass",
			"translation.infernalmobs:infernalClass"
		};

		@SuppressWarnings("checkstyle:MagicNumber")
		@Override
		void draw(
			final GuiGraphicsExtractor graphics, final int x, final int y,
			final int width, final int height, final Theme theme
		) {
			// Editing one color dims the others.
			final int focus = List.of(COLOR_PATHS).indexOf(path());
			final String zombie = Component.translatable("entity.minecraft.zombie").getString();
			for (int tier = 0; tier < 3; tier++) {
				final int rowY = y + 1 + tier * ROW;
				final int color = tierColor(tier);
				final boolean dimmed = focus >= 0 && tier != focus;
				zombie(graphics, x + 1, rowY, 1f, color, false);
				// The text starts past the 16 px doll plus an 8 px gap.
				final int textX = x + 16 + 8;
				final int textW = width - (textX - x);
				// The mob name as the class would display it, without
				// modifiers, with runs of spaces collapsed.
				final String name = Component.translatable(
					"translation.infernalmobs:nameFormat",
					Component.translatable(CLASS_KEYS[tier]),
					"",
					zombie,
					""
				).getString().replaceAll(" +", " ").trim();
				text(graphics, name, textX, rowY + 6, textW, dimmed ? theme.dimmed(color) : color);
				// The vanilla boss bar color closest to the tier color.
				final BossEvent.BossBarColor bar = TierColors.bossBar(color & 0xFFFFFF);
				bossBar(graphics, textX, rowY + 18, textW, bar);

				if (dimmed) {
					// Translucent cover, as in the outline tiers.
					graphics.fill(x, rowY - 1, x + width, rowY + 34,
						theme.panelBgDeep() & 0x00FFFFFF | 0xB0000000);
				}
			}
		}

		/** A full boss bar of the given width: the vanilla background and
		 *  progress sprites for {@code color}. */
		private static void bossBar(
			final GuiGraphicsExtractor graphics, final int x, final int y,
			final int width, final BossEvent.BossBarColor color
		) {
			final String base = "boss_bar/" + color.getName();
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED,
				Identifier.withDefaultNamespace(base + "_background"), x, y, width, 5);
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED,
				Identifier.withDefaultNamespace(base + "_progress"), x, y, width, 5);
		}

		@Override
		public int height(final int width) {
			// Three 40 px rows, less the padding the last row does not need, give 116.
			return 3 * ROW - 4;
		}
	}

	/** Vanilla inventory slot sprite and container window colors. */
	private static final Identifier SLOT = Identifier.withDefaultNamespace("container/slot");
	private static final int CONTAINER_BG = 0xFFC6C6C6;
	private static final int CONTAINER_LIGHT = 0xFFFFFFFF;
	private static final int CONTAINER_SHADOW = 0xFF555555;
	private static final int CONTAINER_EDGE = 0xFF000000;
	/** The container title color. */
	private static final int CONTAINER_LABEL = 0xFF404040;

	/**
	 * The drops list as a container window of slots. Entries past
	 * {@link #MAX_ROWS} rows collapse into a "+N more" label in the last
	 * slot; an entry {@link ConfeeIcons#drawStack} cannot draw gets a red
	 * wash.
	 */
	public static final class Loot extends Scene {
		private static final int SLOT_SIZE = 18;
		private static final int PADDING = 7;
		/** Glyph height plus a one-pixel breather. */
		private static final int LABEL_HEIGHT = 11;
		private static final int MAX_ROWS = 5;

		/** As many columns as fit the width, from one up to nine. */
		private static int columns(final int width) {
			// A width of 176 gives (176 − 14) / 18 = 9 columns. A width of 100 gives 4.
			return Math.max(1, Math.min(9, (width - PADDING * 2) / SLOT_SIZE));
		}

		@Override
		void draw(
			final GuiGraphicsExtractor graphics, final int x, final int y,
			final int width, final int height, final Theme theme
		) {
			// Anything but a list previews as empty: a count of 0 over one row of empty slots.
			final List<?> entries = ownValue() instanceof List<?> list ? list : List.of();
			final int columns = columns(width);
			// The row count is rounded up, at least one and at most MAX_ROWS.
			final int rows = Math.max(
				1, Math.min(MAX_ROWS, (entries.size() + columns - 1) / columns));
			final int panelW = columns * SLOT_SIZE + PADDING * 2;
			final int panelH = PADDING + LABEL_HEIGHT + rows * SLOT_SIZE + PADDING;
			final int px = x + (width - panelW) / 2;
			panel(graphics, px, y, panelW, panelH);

			// The entry count stands where a container window has its title.
			ConfeeDraw.textFit(graphics, Component.literal(tr("loot.title", entries.size())), px + PADDING + 1,
				y + PADDING - 1, panelW - PADDING * 2, CONTAINER_LABEL);

			final int capacity = rows * columns;
			final int slotsY = y + PADDING + LABEL_HEIGHT;
			for (int i = 0; i < capacity; i++) {
				final int sx = px + PADDING + (i % columns) * SLOT_SIZE;
				final int sy = slotsY + (i / columns) * SLOT_SIZE;
				graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT, sx, sy, SLOT_SIZE, SLOT_SIZE);
				if (i >= entries.size()) {
					continue;
				}
				// Example: 9 columns by 5 rows hold 45. With 50 entries, 44 are drawn and the last
				// slot reads +6. Other entries are drawn by their string form.
				if (i == capacity - 1 && entries.size() > capacity) {
					// The last slot counts the entries that do not fit,
					// itself included.
					final String more = tr("loot.more", entries.size() - capacity + 1);
					ConfeeDraw.text(
						graphics, Component.literal(more), sx + (SLOT_SIZE - font().width(more)) / 2,
						sy + 5, CONTAINER_LABEL);
				} else if (!ConfeeIcons.drawStack(graphics, String.valueOf(entries.get(i)), 0, sx + 1, sy + 1)) {
					// An entry that cannot be drawn gets a red wash.
					graphics.fill(sx + 1, sy + 1, sx + SLOT_SIZE - 1,
						sy + SLOT_SIZE - 1, theme.error() & 0x00FFFFFF | 0x90000000);
				}
			}
		}

		/** The container window as fills: black frame, gray face, a white
		 *  bevel top-left and a shadow bottom-right. */
		private static void panel(
			final GuiGraphicsExtractor graphics, final int x, final int y,
			final int w, final int h
		) {
			// Two overlapping black fills leave the four corner pixels empty. Order matters: the
			// face, bevel and shadow each paint over the fills before them.
			graphics.fill(x + 1, y, x + w - 1, y + h, CONTAINER_EDGE);
			graphics.fill(x, y + 1, x + w, y + h - 1, CONTAINER_EDGE);
			graphics.fill(x + 1, y + 1, x + w - 1, y + h - 1, CONTAINER_BG);
			graphics.fill(x + 1, y + 1, x + w - 2, y + 2, CONTAINER_LIGHT);
			graphics.fill(x + 1, y + 1, x + 2, y + h - 2, CONTAINER_LIGHT);
			graphics.fill(x + 2, y + h - 2, x + w - 1, y + h - 1, CONTAINER_SHADOW);
			graphics.fill(x + w - 2, y + 2, x + w - 1, y + h - 1, CONTAINER_SHADOW);
		}

		/** Panel height: frame, label line, then the five-row cap. */
		@Override
		public int height(final int width) {
			// The panel is always sized for five rows, 115 px, so the layout does not jump as
			// entries are added or removed.
			return PADDING + LABEL_HEIGHT + MAX_ROWS * SLOT_SIZE + PADDING;
		}
	}

}
