// Stand-in for Minecraft: the context of a loot roll, here the id of the table rolled.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public record LootContext(ResourceLocation queriedLootTableId) {
}
