package weltara.infernalmobs.common;

/** The modifiers of an infernal mob, from their saved form: modifier names separated by spaces. */
public class MobModifier
{
    private final String[] names;

    public MobModifier(final String savedMods)
    {
        names = savedMods.trim().split("\\s+");
    }

    /** @return how many modifiers the mob has. */
    public int getModSize()
    {
        return names.length;
    }
}
