// Stand-in for Minecraft's chat component: literal text, or a key translated through the lang files
// assets/<namespace>/lang/<languageCode>.json on the classpath.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;

public final class Component
{
    /** The translations of each language code, read once. */
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String text;
    /** The arguments of a translatable component, null for literal text. */
    private final Object[] args;

    private Component(final String text, final Object[] args)
    {
        this.text = text;
        this.args = args;
    }

    public static Component literal(final String text)
    {
        return new Component(text, null);
    }

    public static Component translatable(final String key, final Object... args)
    {
        return new Component(key, args);
    }

    /** @return the text; an unknown key reads as itself, and %s and %1$s take the arguments. */
    public String getString()
    {
        if (args == null)
        {
            return text;
        }
        // Only the selected language is read, so a key it lacks shows as the key itself, whereas
        // Minecraft layers the selected language over en_us and falls back to the English text.
        final String pattern = LANGUAGES.computeIfAbsent(Minecraft.getInstance().options.languageCode, Component::load)
                .getOrDefault(text, text);
        final Object[] strings = new Object[args.length];
        for (int i = 0; i < args.length; i++)
        {
            strings[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        return String.format(Locale.ROOT, pattern, strings);
    }

    private static Map<String, String> load(final String languageCode)
    {
        final Map<String, String> translations = new HashMap<>();
        try
        {
            for (final URL assets : Collections.list(Component.class.getClassLoader().getResources("assets")))
            {
                try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI())))
                {
                    for (final Path namespace : namespaces.toList())
                    {
                        final Path file = namespace.resolve("lang/" + languageCode + ".json");
                        if (Files.isRegularFile(file))
                        {
                            translations.putAll(new Gson().fromJson(Files.readString(file), new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                }
            }
        }
        catch (final IOException | URISyntaxException e)
        {
            throw new IllegalStateException("Cannot read the lang files", e);
        }
        return translations;
    }
}
