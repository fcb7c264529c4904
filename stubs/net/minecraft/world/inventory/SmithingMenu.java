// Stand-in for Minecraft: a smithing table's slots (template 0, base 1, addition 2) and its result.
package net.minecraft.world.inventory;

import java.util.Arrays;
import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;

public class SmithingMenu implements Container {
    private final ItemStack[] slots = new ItemStack[3];
    private final List<SmithingRecipe> recipes;
    private final Level level;
    private ItemStack result = ItemStack.f_41583_;

    public SmithingMenu(Level level, RecipeManager recipes) {
        this.level = level;
        this.recipes = recipes.getRecipes().stream().filter(SmithingRecipe.class::isInstance).map(SmithingRecipe.class::cast).toList();
        Arrays.fill(slots, ItemStack.f_41583_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slots[slot];
    }

    /** Puts the stack in the slot only when a smithing recipe accepts it there; answers whether it went in. */
    public boolean place(int slot, ItemStack stack) {
        boolean accepted = recipes.stream().anyMatch(recipe -> switch (slot) {
            case 0 -> recipe.m_266166_(stack);
            case 1 -> recipe.m_266343_(stack);
            default -> recipe.m_266253_(stack);
        });
        if (accepted) {
            slots[slot] = stack;
            updateResult();
        }
        return accepted;
    }

    public ItemStack getResult() {
        return result;
    }

    /** Takes the result, using up one of each input. */
    public ItemStack takeResult() {
        ItemStack taken = result;
        if (!taken.isEmpty()) {
            for (ItemStack input : slots) input.shrink(1);
            updateResult();
        }
        return taken;
    }

    /** The result is the first matching recipe's output. */
    private void updateResult() {
        result = recipes.stream().filter(recipe -> recipe.m_5818_(this, level)).findFirst()
                .map(recipe -> recipe.m_5874_(this, RegistryAccess.EMPTY)).orElse(ItemStack.f_41583_);
    }
}
