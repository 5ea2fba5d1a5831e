// Stand-in for Confee's entry point: registers a config class over its TOML file.
package fr.heetstudio.confee.api;

import fr.heetstudio.confee.api.annotation.Config;

import java.nio.file.Path;

public final class Confee
{
    private Confee()
    {
    }

    /** @return the config of type, kept in config/<modId>-<name>.toml under the working directory. */
    public static <T> ConfeeConfig<T> register(final Class<T> type)
    {
        final Config config = type.getAnnotation(Config.class);
        return new ConfeeConfig<>(type, Path.of("config", config.modId() + "-" + config.name() + ".toml"), config.writeDefaults());
    }
}
