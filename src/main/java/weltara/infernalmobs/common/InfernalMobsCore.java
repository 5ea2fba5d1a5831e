package weltara.infernalmobs.common;

import net.fabricmc.api.ModInitializer;
import net.minecraft.world.entity.LivingEntity;

/** The mod's start, called by the Fabric loader through the main entrypoint of fabric.mod.json. */
public class InfernalMobsCore implements ModInitializer
{
    @Override
    public void onInitialize()
    {
        Config.register();
        InfernalMobsData.init();
    }

    /** @return the modifiers saved on this mob, or null when none are saved. */
    public static MobModifier getMobModifiers(final LivingEntity mob)
    {
        final String saved = InfernalMobsData.getSavedMods(mob);
        return saved.isEmpty() ? null : new MobModifier(saved);
    }
}
