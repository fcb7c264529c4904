// Stand-in for Minecraft: the vanilla armour materials.
package net.minecraft.world.item;

public enum ArmorMaterials { LEATHER, CHAIN, IRON, GOLD, DIAMOND, NETHERITE }
