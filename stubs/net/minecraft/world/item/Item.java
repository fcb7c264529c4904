// Stand-in for Minecraft: an item, known by its registry id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final Rarity rarity;

    public Item(Properties properties) {
        this.rarity = properties.rarity;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public Rarity getRarity() {
        return rarity;
    }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.namespace() + "." + id.path();
    }

    @Override
    public String toString() {
        // Gives namespace:path, while Minecraft's Item gives the path alone.
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }

    public static class Properties {
        private Rarity rarity = Rarity.COMMON;

        public Properties m_41497_(Rarity rarity) { // rarity(rarity)
            this.rarity = rarity;
            return this;
        }
    }
}
