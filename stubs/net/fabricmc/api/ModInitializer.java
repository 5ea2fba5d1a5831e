// Stand-in for Fabric's main entrypoint type, which the loader calls once at start.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer
{
    void onInitialize();
}
