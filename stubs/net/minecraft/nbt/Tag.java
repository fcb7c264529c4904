// Stand-in for Minecraft: an NBT value that can be copied.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
