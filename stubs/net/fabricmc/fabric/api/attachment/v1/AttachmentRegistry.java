// Stand-in for Fabric's attachment registry: creates the attachment types.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

public final class AttachmentRegistry
{
    private AttachmentRegistry()
    {
    }

    /** @return a type whose values are saved with the entity, through codec. */
    public static <A> AttachmentType<A> createPersistent(final Identifier id, final Codec<A> codec)
    {
        return new AttachmentType<>(id, codec, true);
    }
}
