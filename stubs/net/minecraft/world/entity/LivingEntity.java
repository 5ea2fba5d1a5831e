// Stand-in for Minecraft's living entity: health, and line of sight through the level's solid blocks.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity
{
    /** Points checked a block along the line between two pairs of eyes. */
    private static final int STEPS_PER_BLOCK = 16;

    private float health = 20F;

    public LivingEntity(final String typeId, final Level level, final Vec3 position)
    {
        super(typeId, level, position);
    }

    public void setHealth(final float health)
    {
        this.health = health;
    }

    public boolean isAlive()
    {
        return health > 0F;
    }

    /** @return false when the straight line between the two entities' eyes crosses a solid block. */
    public boolean hasLineOfSight(final Entity other)
    {
        final Vec3 from = getEyePosition();
        final Vec3 to = other.getEyePosition();
        final int steps = Math.max(1, (int) Math.ceil(Math.sqrt(from.distanceToSqr(to)) * STEPS_PER_BLOCK));
        for (int i = 0; i <= steps; i++)
        {
            final double t = (double) i / steps;
            if (level().isSolid((int) Math.floor(from.x() + (to.x() - from.x()) * t),
                    (int) Math.floor(from.y() + (to.y() - from.y()) * t),
                    (int) Math.floor(from.z() + (to.z() - from.z()) * t)))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public void saveWithoutId(final ValueOutput output)
    {
        output.putFloat("Health", health);
        super.saveWithoutId(output);
    }
}
