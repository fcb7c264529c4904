// Stand-in for Minecraft: access to the registries, which the stand-in keeps in ForgeRegistries.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
