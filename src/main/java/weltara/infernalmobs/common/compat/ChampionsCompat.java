/*
 * Decides whether the Champions mod keeps sole control of an entity, so the caller can skip making
 * it infernal. Only a champion entity, under the right config, yields true; otherwise the result
 * is false, sometimes after its champion state is reset.
 */
package weltara.infernalmobs.common.compat;

import weltara.infernalmobs.common.InfernalMobsConfig;
import weltara.infernalmobs.common.InfernalMobsCore;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import top.theillusivec4.champions.api.IChampion;
import top.theillusivec4.champions.common.capability.ChampionCapability;
import top.theillusivec4.champions.common.util.ChampionBuilder;
import top.theillusivec4.champions.common.util.ChampionHelper;

public class ChampionsCompat {

    public static boolean shouldChampionHandleEntity(Entity entity) {
        InfernalMobsCore core = InfernalMobsCore.instance();
        InfernalMobsConfig config = core.getConfig();

        // If any of these checks fails, the entity is left entirely to Infernal Mobs.
        if (config.isEnableChampionCompat() && core.isChampionLoaded() && !config.allowBothChampionAndInfernal()
                && ChampionHelper.isChampionEntity(entity)) {

            LivingEntity livingEntity = (LivingEntity) entity;
            // With random selection on, a draw above getChampionSelectionChance() hands the entity
            // back to Infernal Mobs.
            if (config.useRandomChampionSelection()
                    && livingEntity.m_217043_().m_188500_() > config.getChampionSelectionChance()) {
                return false;
            }

            if (!config.championMobCanBecomeInfernal()) {
                InfernalMobsCore.LOGGER.debug(
                        "Stop spawning {} infernal mob at {} uuid: {}, because entity is already handled by Champions mod.",
                        entity.m_7755_().getString(), entity.m_20183_(), entity.m_20148_());

                return true;
            }

            // Both mods may apply here, so the champion's state is reset and updated before false
            // lets Infernal Mobs continue.
            ChampionCapability.getCapability(entity)
                    .ifPresent(champion -> ChampionBuilder.resetAndUpdate((IChampion) champion));
            return false;
        }
        return false;
    }

}
