// Stand-in for Fabric's attachment type: the id, codec and persistence of data attached to an entity.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

public record AttachmentType<A>(Identifier identifier, Codec<A> codec, boolean isPersistent)
{
}
