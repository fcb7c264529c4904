// Stand-in for Minecraft: a smithing table recipe; slots are template 0, base 1, addition 2.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface SmithingRecipe extends Recipe<Container> {
    boolean m_266166_(ItemStack stack); // isTemplateIngredient

    boolean m_266343_(ItemStack stack); // isBaseIngredient

    boolean m_266253_(ItemStack stack); // isAdditionIngredient
}
