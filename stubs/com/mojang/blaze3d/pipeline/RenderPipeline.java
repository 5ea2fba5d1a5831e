// Stand-in for Minecraft's render pipeline type: a name and nothing to render with.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name)
{
}
