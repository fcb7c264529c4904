/*
 * Registers the reforge recipe serializer under the mod namespace, so recipe data whose type is
 * nomorejumpcrit:reforge is read through ReforgingRecipe.Serializer.
 */
package com.briletra.nomorejumpcrit.init;

import com.briletra.nomorejumpcrit.recipe.ReforgingRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    /**
     * The supplier returns a shared singleton, so every lookup of REFORGE_SERIALIZER yields that
     * same INSTANCE.
     */
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "nomorejumpcrit");

    // Registramos nuestro serializador de receta personalizado.
    // Se utiliza el registro "reforge" y la clase "ReforgingRecipe.Serializer.INSTANCE".
    public static final RegistryObject<RecipeSerializer<ReforgingRecipe>> REFORGE_SERIALIZER = SERIALIZERS.register("reforge",
            () -> ReforgingRecipe.Serializer.INSTANCE);
}
