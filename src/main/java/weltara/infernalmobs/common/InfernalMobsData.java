package weltara.infernalmobs.common;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.storage.TagValueOutput;

/** The modifier data carried by an infernal mob, stored on the entity with the attachment API. */
public final class InfernalMobsData
{
    /**
     * A persistent attachment, so the value is saved and loaded with the entity under
     * infernalmobs:modifiers.
     */
    private static final AttachmentType<String> MODIFIERS =
            AttachmentRegistry.createPersistent(Identifier.fromNamespaceAndPath("infernalmobs", "modifiers"), Codec.STRING);

    private static final AttachmentType<Float> MAX_HEALTH =
            AttachmentRegistry.createPersistent(Identifier.fromNamespaceAndPath("infernalmobs", "max_health"), Codec.FLOAT);

    private InfernalMobsData()
    {
    }

    /**
     * Calling this during mod setup runs the static initializers above, so both attachments are
     * registered before any entity reads or writes them.
     */
    public static void init()
    {
        // Loads the class, which registers the attachments.
    }

    /** @return the modifiers saved on this entity, or an empty string. */
    public static String getSavedMods(final LivingEntity entity)
    {
        // An empty string means no modifiers were ever saved on this entity.
        return entity.getAttachedOrElse(MODIFIERS, "");
    }

    public static void setSavedMods(final LivingEntity entity, final String mods)
    {
        entity.setAttached(MODIFIERS, mods);
    }

    /** @return the max health saved on this entity, or fallback. */
    public static float getMaxHealth(final LivingEntity entity, final float fallback)
    {
        return entity.getAttachedOrElse(MAX_HEALTH, fallback);
    }

    public static void setMaxHealth(final LivingEntity entity, final float maxHealth)
    {
        entity.setAttached(MAX_HEALTH, maxHealth);
    }

    /**
     * @param entity    the entity checked first
     * @param tag       the marker to look for
     * @param entityNbt the NBT of the entity
     * @return whether the entity carries the given marker, as scoreboard tag, NBT key or attachment
     */
    public static boolean hasTag(final LivingEntity entity, final String tag, final CompoundTag entityNbt)
    {
        // Scoreboard tags are checked first. A match there returns without reading entityNbt, but
        // callers still pass the NBT, for example from saveEntityNbt.
        if (entity.entityTags().contains(tag))
        {
            return true;
        }
        // getCompoundOrEmpty turns a missing attachments compound into false instead of failing.
        return entityNbt.contains(tag) || entityNbt.getCompoundOrEmpty("fabric:attachments").contains(tag);
    }

    /** @return the full NBT of the entity, without its id. */
    public static CompoundTag saveEntityNbt(final LivingEntity entity)
    {
        // Problems while saving are discarded, so a partial result is returned without any report.
        final TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, entity.level().registryAccess());
        entity.saveWithoutId(output);
        return output.buildResult();
    }
}
