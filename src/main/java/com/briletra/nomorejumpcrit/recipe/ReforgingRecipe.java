/*
 * Defines a smithing recipe that rerolls an item's stats instead of turning it into a fixed
 * result. Matching tests the template and addition slots against their ingredients and accepts any
 * base item that ItemStatsHandler.shouldHaveStats allows. The output is the base stack with its
 * TAG_STATS entry removed and new stats generated. The nested Serializer reads the three
 * ingredients from the JSON keys template, base and addition or from a network buffer, always with
 * an empty result, and writes them in that same order.
 */
package com.briletra.nomorejumpcrit.recipe;

import com.briletra.nomorejumpcrit.event.ItemStatsHandler;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.level.Level;

public class ReforgingRecipe extends SmithingTransformRecipe {
    /**
     * Kept in fields of this class so the Serializer can write them back out through the recipe
     * instance.
     */
    public final Ingredient template;
    public final Ingredient base;
    public final Ingredient addition;

    public ReforgingRecipe(ResourceLocation pId, Ingredient pTemplate, Ingredient pBase, Ingredient pAddition, ItemStack pResult) {
        super(pId, pTemplate, pBase, pAddition, pResult);
        this.template = pTemplate;
        this.base = pBase;
        this.addition = pAddition;
    }

    @Override
    public boolean m_266166_(ItemStack stack) {
        return this.template.test(stack);
    }

    @Override
    public boolean m_266343_(ItemStack stack) {
        return ItemStatsHandler.shouldHaveStats(stack);
    }

    @Override
    public boolean m_266253_(ItemStack stack) {
        return this.addition.test(stack);
    }

    @Override
    public boolean m_5818_(Container pContainer, Level pLevel) {
        // Slots are fixed by index: 0 holds the template, 1 the base and 2 the addition.
        ItemStack templateStack = pContainer.m_8020_(0);
        ItemStack baseStack = pContainer.m_8020_(1);
        ItemStack additionStack = pContainer.m_8020_(2);
        
        if (!this.template.test(templateStack)) return false;
        if (!this.addition.test(additionStack)) return false;
        
        // The base slot is judged only by shouldHaveStats, so the base ingredient plays no part in
        // matching here.
        return ItemStatsHandler.shouldHaveStats(baseStack);
    }

    @Override
    public ItemStack m_5874_(Container pContainer, RegistryAccess pRegistryAccess) {
        ItemStack base = pContainer.m_8020_(1).m_41777_();
        // Any TAG_STATS entry already on the stack is removed first, so generateAndApplyStats
        // starts from a tag without it.
        CompoundTag tag = base.m_41784_();
        if (tag.m_128441_(ItemStatsHandler.TAG_STATS)) {
            tag.m_128473_(ItemStatsHandler.TAG_STATS);
        }
        base.m_41751_(tag);
        
        ItemStatsHandler.generateAndApplyStats(base);
        return base;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Order is template, base, addition, the same order the Serializer uses.
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        list.add(this.template);
        list.add(this.base);
        list.add(this.addition);
        return list;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    public static class Serializer implements RecipeSerializer<ReforgingRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public ReforgingRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pJson) {
            Ingredient template = Ingredient.m_43917_(pJson.get("template"));
            Ingredient base = Ingredient.m_43917_(pJson.get("base"));
            Ingredient addition = Ingredient.m_43917_(pJson.get("addition"));
            // The stored result is left empty because m_5874_ builds the output from the base
            // slot.
            ItemStack result = ItemStack.f_41583_;
            return new ReforgingRecipe(pRecipeId, template, base, addition, result);
        }

        @Override
        @Nullable
        public ReforgingRecipe m_8005_(ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
            Ingredient template = Ingredient.m_43940_(pBuffer);
            Ingredient base = Ingredient.m_43940_(pBuffer);
            Ingredient addition = Ingredient.m_43940_(pBuffer);
            ItemStack result = ItemStack.f_41583_;
            return new ReforgingRecipe(pRecipeId, template, base, addition, result);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, ReforgingRecipe pRecipe) {
            // Must write in the same order m_8005_ reads, or the receiving side would put
            // ingredients into the wrong fields.
            pRecipe.template.m_43923_(pBuffer);
            pRecipe.base.m_43923_(pBuffer);
            pRecipe.addition.m_43923_(pBuffer);
        }
    }
}
