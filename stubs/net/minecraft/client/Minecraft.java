// Stand-in for Minecraft's client: the font, the options and the camera entity, nothing else.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.Entity;

public final class Minecraft
{
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final Options options = new Options();
    private Entity cameraEntity;

    public static Minecraft getInstance()
    {
        return INSTANCE;
    }

    public Entity getCameraEntity()
    {
        return cameraEntity;
    }

    public void setCameraEntity(final Entity entity)
    {
        cameraEntity = entity;
    }
}
