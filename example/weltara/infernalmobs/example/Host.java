/*
 * Runs the mod outside the game and prints the results as text lines. start reads fabric.mod.json
 * and runs its main entrypoint; main then hands the arguments to preview or to mob. preview finds
 * the @Preview renderer of a dotted Config option and draws it through draw. mob places a player
 * camera, a zombie with saved modifiers and an optional block, then reports tier, colors and
 * outline. start must run before preview, draw and mob, because they read Config.get(). mob leaves
 * the camera entity set on the global Minecraft instance.
 */
package weltara.infernalmobs.example;

import weltara.infernalmobs.client.RendererOutline;
import weltara.infernalmobs.common.Config;
import weltara.infernalmobs.common.InfernalMobsCore;
import weltara.infernalmobs.common.InfernalMobsData;
import weltara.infernalmobs.common.MobModifier;
import weltara.infernalmobs.common.TierColors;

import com.google.gson.JsonParser;

import fr.heetstudio.confee.api.PreviewContext;
import fr.heetstudio.confee.api.PreviewRenderer;
import fr.heetstudio.confee.api.Theme;
import fr.heetstudio.confee.api.annotation.Preview;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Plays the host around the mod: the Fabric loader's start, then Confee's config screen drawing a
 * preview, or a zombie seen by the player in the game.
 */
public final class Host
{
    /**
     * Indexed by the tier that TierColors.tier returns; the tests expect 5 modifiers as Rare, 6
     * and 10 as Ultra, and 11 as Infernal.
     */
    private static final String[] TIERS = {"Rare", "Ultra", "Infernal"};

    private Host()
    {
    }

    public static void main(final String[] args) throws IOException, ReflectiveOperationException
    {
        // Runs first so the config is registered and loaded before any option is read.
        start();
        // With fewer than two arguments the command is empty and falls to the usage error, so
        // args[1] always exists in the two cases below.
        final String command = args.length < 2 ? "" : args[0];
        try
        {
            final List<String> lines = switch (command)
            {
                case "preview" -> preview(args[1], args.length > 2 ? Integer.parseInt(args[2]) : 176);
                // Math.min keeps copyOfRange's start inside the array: with exactly two arguments
                // it copies from 2 to 2 and gives no mods. For example, mob 10 wall Berserk Ninja
                // gives distance 10.0, a wall and two mods.
                case "mob" -> mob(Double.parseDouble(args[1]), args.length > 2 && "wall".equals(args[2]),
                        Arrays.copyOfRange(args, Math.min(3, args.length), args.length));
                default -> throw new IllegalArgumentException("Usage: preview PATH [WIDTH] | mob DISTANCE open|wall MOD...");
            };
            lines.forEach(System.out::println);
        }
        catch (final IllegalArgumentException e)
        {
            // NumberFormatException is an IllegalArgumentException, so a bad WIDTH or DISTANCE
            // also lands here and prints its own message rather than the usage line.
            System.err.println(e.getMessage());
        }
    }

    /** As the loader does: creates the main entrypoint that fabric.mod.json names and initializes it. */
    public static void start() throws IOException, ReflectiveOperationException
    {
        try (Reader json = new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8))
        {
            // Only the first main entrypoint is used, built through its no-argument constructor
            // and initialized at once. Calling start again initializes a fresh instance, which is
            // how the tests make the mod reread an edited file.
            final String main = JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
            ((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
        }
    }

    /** As the config screen does: draws the preview beside the option at path. @return the draw calls. */
    public static List<String> preview(final String path, final int width) throws ReflectiveOperationException
    {
        Field field = null;
        try
        {
            // Each segment is a public field on the type of the previous one, starting at Config:
            // for outline.maxDistance, Config's field outline, then maxDistance on that field's
            // type.
            for (final String name : path.split("\\."))
            {
                field = (field == null ? Config.class : field.getType()).getField(name);
            }
        }
        catch (final NoSuchFieldException e)
        {
            // An empty or misspelled segment ends here, since getField finds no such public field.
            throw new IllegalArgumentException("Unknown option: " + path);
        }
        // A section's preview stands beside each of its options.
        final Preview preview = field.isAnnotationPresent(Preview.class) ? field.getAnnotation(Preview.class) : field.getDeclaringClass().getAnnotation(Preview.class);
        if (preview == null)
        {
            throw new IllegalArgumentException("No preview beside " + path);
        }
        // The renderer gets the option's current value from the live config, not from the file.
        return draw(preview.renderer().getDeclaredConstructor().newInstance(), path, read(path), width);
    }

    /** Draws renderer beside the option at path, handing it value. @return the draw calls. */
    public static List<String> draw(final PreviewRenderer renderer, final String path, final Object value, final int width)
    {
        final Theme theme = new Theme(Config.class.getAnnotation(fr.heetstudio.confee.api.annotation.Theme.class));
        final PreviewContext context = new PreviewContext()
        {
            @Override
            public String path()
            {
                return path;
            }

            @Override
            public <T> T value(final String optionPath, final Class<T> type, final T fallback)
            {
                // Other options are read live, and the value comes back boxed, so asking with
                // int.class always yields the fallback, since isInstance is false for primitive
                // classes.
                final Object value = read(optionPath);
                return type.isInstance(value) ? type.cast(value) : fallback;
            }

            @Override
            public Theme theme()
            {
                return theme;
            }
        };
        final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Drawn at the origin, as tall as the renderer asks for this width; the recording graphics
        // keeps each draw call as a text line.
        renderer.render(graphics, 0, 0, width, renderer.height(width), value, context, 0F);
        return graphics.lines();
    }

    /** @return the value of Config.get() at the dotted path, or null when there is none. */
    private static Object read(final String path)
    {
        Object value = Config.get();
        for (final String name : path.split("\\."))
        {
            try
            {
                value = value.getClass().getField(name).get(value);
            }
            catch (final ReflectiveOperationException e)
            {
                // A missing field anywhere on the path gives null, which value turns into the
                // caller's fallback.
                return null;
            }
        }
        return value;
    }

    /** As the game does: a zombie with mods, distance blocks from the player, a block between their eyes with wall. */
    public static List<String> mob(final double distance, final boolean wall, final String... mods)
    {
        final Level level = new Level();
        final LivingEntity player = new LivingEntity("minecraft:player", level, new Vec3(0, 0, 0));
        final LivingEntity zombie = new LivingEntity("minecraft:zombie", level, new Vec3(distance, 0, 0));
        if (wall)
        {
            // The block sits midway along x at height 1: distance 10 puts it at (5, 1, 0), and
            // distance 7 at (3, 1, 0).
            level.setSolid((int) Math.floor(distance / 2), 1, 0);
        }
        Minecraft.getInstance().setCameraEntity(player);
        // Mods are joined by spaces and split again on whitespace when read, so one argument "a b
        // c" counts as three modifiers.
        InfernalMobsData.setSavedMods(zombie, String.join(" ", mods));

        final MobModifier modifiers = InfernalMobsCore.getMobModifiers(zombie);
        final List<String> lines = new ArrayList<>();
        // With no mods the saved string is empty, getMobModifiers gives null, and only the two
        // outline lines follow, so the outline line sits at index 1 instead of 4.
        lines.add("modifiers: " + (modifiers == null ? 0 : modifiers.getModSize()));
        if (modifiers != null)
        {
            final int tier = TierColors.tier(modifiers.getModSize());
            final int rgb = TierColors.rgb(tier);
            lines.add("tier: " + TIERS[tier]);
            // The color is six-digit RGB, e.g. 0x55FF55 prints 55FF55; the outline below keeps its
            // alpha and has no padding, so FF55FF55 when shown and 0 when not.
            lines.add(String.format("color: %06X", rgb));
            lines.add("boss bar: " + TierColors.bossBar(rgb));
        }
        lines.add(String.format("outline: %X", RendererOutline.getOutlineColor(zombie)));
        lines.add("through walls: " + RendererOutline.isOutlinedThroughWalls(zombie));
        return lines;
    }
}
