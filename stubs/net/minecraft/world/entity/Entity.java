// Stand-in for Minecraft's entity: a type id, a level and a position, scoreboard tags, and
// Fabric's attachments, with saving of what it carries.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class Entity
{
    /** Every entity's eyes stand this high above its position. */
    private static final double EYE_HEIGHT = 1.62;

    private final String typeId;
    private final Level level;
    private final Vec3 position;
    private final Set<String> tags = new HashSet<>();
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    public Entity(final String typeId, final Level level, final Vec3 position)
    {
        this.typeId = typeId;
        this.level = level;
        this.position = position;
    }

    public String getTypeId()
    {
        return typeId;
    }

    public Level level()
    {
        return level;
    }

    public Vec3 getEyePosition()
    {
        return new Vec3(position.x(), position.y() + EYE_HEIGHT, position.z());
    }

    public double distanceToSqr(final Entity other)
    {
        return position.distanceToSqr(other.position);
    }

    /** @return the scoreboard tags, which can be changed. */
    public Set<String> entityTags()
    {
        return tags;
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrElse(final AttachmentType<A> type, final A fallback)
    {
        return (A) attachments.getOrDefault(type, fallback);
    }

    public <A> void setAttached(final AttachmentType<A> type, final A value)
    {
        attachments.put(type, value);
    }

    /** Writes the scoreboard tags, and each persistent attachment by its id under fabric:attachments. */
    @SuppressWarnings("unchecked")
    public void saveWithoutId(final ValueOutput output)
    {
        output.putStringList("Tags", new ArrayList<>(tags));
        final ValueOutput saved = output.child("fabric:attachments");
        attachments.forEach((type, value) ->
        {
            if (type.isPersistent())
            {
                ((AttachmentType<Object>) type).codec().write(saved, type.identifier().toString(), value);
            }
        });
    }
}
