// Stand-in for Confee's registered config: the values of a config class, loaded from and saved to
// its TOML file through night-config. Public fields are options, @Section classes and maps tables.
package fr.heetstudio.confee.api;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import fr.heetstudio.confee.api.annotation.Comment;
import fr.heetstudio.confee.api.annotation.Section;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ConfeeConfig<T>
{
    private final Path file;
    private final T values;

    /** Loads an existing file into a new instance of type, and with writeDefaults writes it back whole. */
    ConfeeConfig(final Class<T> type, final Path file, final boolean writeDefaults)
    {
        this.file = file;
        try
        {
            values = type.getDeclaredConstructor().newInstance();
            if (Files.exists(file))
            {
                load(new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR), values);
            }
        }
        catch (final ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot load " + file, e);
        }
        if (writeDefaults)
        {
            save();
        }
    }

    public T get()
    {
        return values;
    }

    /** Writes every option with its current value, each @Comment above it. */
    public void save()
    {
        try
        {
            Files.createDirectories(file.toAbsolutePath().getParent());
            new TomlWriter().write(table(values), file, WritingMode.REPLACE);
        }
        catch (final IOException e)
        {
            throw new UncheckedIOException(e);
        }
        catch (final ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot save " + file, e);
        }
    }

    private static List<Field> options(final Object target)
    {
        final List<Field> options = new ArrayList<>();
        for (final Field field : target.getClass().getFields())
        {
            if (!Modifier.isStatic(field.getModifiers()))
            {
                options.add(field);
            }
        }
        return options;
    }

    private static boolean isSection(final Field field)
    {
        return field.getType().isAnnotationPresent(Section.class);
    }

    /** A value of the wrong type in the file leaves the option at its default. */
    private static void load(final UnmodifiableConfig table, final Object target) throws IllegalAccessException
    {
        for (final Field field : options(target))
        {
            final Object value = table.get(List.of(field.getName()));
            if (isSection(field))
            {
                if (value instanceof UnmodifiableConfig section)
                {
                    load(section, field.get(target));
                }
            }
            else if (value != null)
            {
                try
                {
                    field.set(target, convert(value, field.getType()));
                }
                catch (final IllegalArgumentException wrongType)
                {
                    // The default stays.
                }
            }
        }
    }

    private static Object convert(final Object value, final Class<?> type)
    {
        if (value instanceof Number number)
        {
            if (type == int.class)
            {
                return number.intValue();
            }
            if (type == long.class)
            {
                return number.longValue();
            }
            if (type == double.class)
            {
                return number.doubleValue();
            }
        }
        if (value instanceof List<?> list)
        {
            return new ArrayList<>(list);
        }
        if (value instanceof UnmodifiableConfig table)
        {
            return new LinkedHashMap<>(table.valueMap());
        }
        return value;
    }

    private static CommentedConfig table(final Object source) throws IllegalAccessException
    {
        final CommentedConfig table = TomlFormat.newConfig(LinkedHashMap::new);
        for (final Field field : options(source))
        {
            final List<String> key = List.of(field.getName());
            final Object value = field.get(source);
            if (isSection(field))
            {
                table.set(key, table(value));
            }
            else if (value instanceof Map<?, ?> map)
            {
                final CommentedConfig entries = TomlFormat.newConfig(LinkedHashMap::new);
                map.forEach((name, entry) -> entries.set(List.of(String.valueOf(name)), entry));
                table.set(key, entries);
            }
            else
            {
                table.set(key, value);
            }
            final Comment comment = field.getAnnotation(Comment.class);
            if (comment != null)
            {
                table.setComment(key, comment.value());
            }
        }
        return table;
    }
}
