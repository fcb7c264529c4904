// Stand-in for Minecraft: a recipe over the slots of a container.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level); // matches

    ItemStack m_5874_(C container, RegistryAccess registryAccess); // assemble

    default NonNullList<Ingredient> m_7527_() { // getIngredients()
        return NonNullList.m_122779_();
    }

    RecipeSerializer<?> m_7707_(); // getSerializer()

    ResourceLocation getId();
}
