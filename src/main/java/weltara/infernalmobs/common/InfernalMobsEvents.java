package weltara.infernalmobs.common;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;

/**
 * Events fired by Infernal Mobs during gameplay. Other mods can listen to them
 * through Fabric's event dispatch.
 */
public final class InfernalMobsEvents
{
    /**
     * Fired when an anti mob farm check finds a chunk whose accumulated damage
     * exceeds the trigger.
     */
    public static final Event<MobFarmDetected> MOB_FARM_DETECTED =
            EventFactory.createArrayBacked(MobFarmDetected.class,
                    listeners -> (chunk, triggeringInterval, triggeringDamage) ->
                    {
                        // Every listener is called in turn. None of them can stop the others.
                        for (final MobFarmDetected listener : listeners)
                        {
                            listener.onMobFarmDetected(chunk, triggeringInterval, triggeringDamage);
                        }
                    });

    /**
     * Fired before an infernal mob teleports. Each listener may change the destination,
     * and the first one returning null cancels the teleport.
     */
    public static final Event<EntityTeleport> ENTITY_TELEPORT =
            EventFactory.createArrayBacked(EntityTeleport.class,
                    listeners -> (mob, level, target) ->
                    {
                        for (final EntityTeleport listener : listeners)
                        {
                            // Each listener receives the destination returned by the previous one,
                            // so later listeners see earlier changes.
                            target = listener.onTeleport(mob, level, target);
                            if (target == null)
                            {
                                // Listeners after the one returning null are not called.
                                return null;
                            }
                        }
                        // With no listeners, the original target is returned unchanged.
                        return target;
                    });

    private InfernalMobsEvents()
    {
    }

    @FunctionalInterface
    public interface MobFarmDetected
    {
        void onMobFarmDetected(LevelChunk chunk, long triggeringInterval, float triggeringDamage);
    }

    @FunctionalInterface
    public interface EntityTeleport
    {
        /** @return the teleport destination, or null to prevent the teleport. */
        Vec3 onTeleport(LivingEntity mob, ServerLevel level, Vec3 target);
    }
}
