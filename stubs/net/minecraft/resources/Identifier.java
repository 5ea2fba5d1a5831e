// Stand-in for Minecraft's resource identifier: a namespace and a path.
package net.minecraft.resources;

public record Identifier(String namespace, String path)
{
    public static Identifier withDefaultNamespace(final String path)
    {
        return new Identifier("minecraft", path);
    }

    public static Identifier fromNamespaceAndPath(final String namespace, final String path)
    {
        return new Identifier(namespace, path);
    }

    @Override
    public String toString()
    {
        return namespace + ":" + path;
    }
}
