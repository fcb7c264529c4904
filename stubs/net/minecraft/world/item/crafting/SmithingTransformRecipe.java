// Stand-in for Minecraft: the smithing recipe that turns a base into another item. Only its id is
// stood in: the mod's recipe, its one subclass here, overrides all of its matching and output.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public abstract class SmithingTransformRecipe implements SmithingRecipe {
    private final ResourceLocation id;

    public SmithingTransformRecipe(ResourceLocation id, Ingredient template, Ingredient base, Ingredient addition, ItemStack result) {
        this.id = id;
    }

    @Override
    public ResourceLocation getId() {
        return id;
    }
}
