// Stand-in for Minecraft: the recipes that the server loaded from data, and a client's copy of them.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    public static final RecipeManager SERVER = new RecipeManager();

    private final List<Recipe<?>> recipes = new ArrayList<>();

    public List<Recipe<?>> getRecipes() {
        return recipes;
    }

    /** Reads a recipe file with the serializer registered under its "type". */
    public void load(ResourceLocation id, JsonObject json) {
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
        if (serializer == null) throw new JsonParseException("Unknown recipe type in " + id + ": " + json.get("type"));
        recipes.add(serializer.m_6729_(id, json));
    }

    /** The recipe sync to a client: each recipe written by its serializer's toNetwork, read back by fromNetwork. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RecipeManager syncToClient() {
        RecipeManager client = new RecipeManager();
        for (Recipe<?> recipe : recipes) {
            RecipeSerializer serializer = recipe.m_7707_();
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            serializer.m_6178_(buffer, recipe);
            client.recipes.add(serializer.m_8005_(recipe.getId(), buffer));
        }
        return client;
    }
}
