package weltara.infernalmobs;

import weltara.infernalmobs.example.Host;

import java.nio.file.Files;
import java.nio.file.Path;

/** The config file that the mod's start writes, under the tests' working directory. */
public final class ConfigFile
{
    public static final Path PATH = Path.of("config", "infernalmobs-common.toml");

    private ConfigFile()
    {
    }

    /** Starts the mod as the loader does, over a new file of defaults. */
    public static void restart() throws Exception
    {
        Files.deleteIfExists(PATH);
        Host.start();
    }

    /** Replaces a line of the file, then starts the mod again, which reads it. */
    public static void edit(final String line, final String replacement) throws Exception
    {
        final String text = Files.readString(PATH);
        if (!text.contains(line))
        {
            throw new IllegalArgumentException("No line " + line);
        }
        Files.writeString(PATH, text.replace(line, replacement));
        Host.start();
    }
}
