// Stand-in for Minecraft: what a recipe slot accepts, given items and item tags.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    private final Set<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(Set<Item> items, List<TagKey<Item>> tags) {
        this.items = items;
        this.tags = tags;
    }

    @Override
    public boolean test(ItemStack stack) {
        // An ingredient with no entries matches nothing here, not even an empty stack, which it
        // matches in Minecraft.
        return !stack.isEmpty() && (items.contains(stack.m_41720_()) || tags.stream().anyMatch(stack::m_204117_));
    }

    public static Ingredient m_43917_(JsonElement json) { // fromJson: {"item": id}, {"tag": id} or an array of those
        Set<Item> items = new LinkedHashSet<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
            JsonObject value = element.getAsJsonObject();
            // An entry with both keys is taken as an item here and its tag is dropped; Minecraft
            // rejects such an entry.
            if (value.has("item")) {
                items.add(ForgeRegistries.ITEMS.getCodec().decode(value.get("item")));
            } else if (value.has("tag")) {
                tags.add(ItemTags.create(new ResourceLocation(value.get("tag").getAsString())));
            } else {
                throw new JsonParseException("An ingredient entry needs either a tag or an item");
            }
        }
        return new Ingredient(items, tags);
    }

    public void m_43923_(FriendlyByteBuf buffer) { // toNetwork: the items it accepts, its tags resolved
        List<Item> accepted = ForgeRegistries.ITEMS.getValues().stream().filter(item -> test(new ItemStack(item))).toList();
        buffer.writeInt(accepted.size());
        accepted.forEach(item -> buffer.writeUtf(ForgeRegistries.ITEMS.getKey(item).toString()));
    }

    public static Ingredient m_43940_(FriendlyByteBuf buffer) { // fromNetwork
        Set<Item> items = new LinkedHashSet<>();
        for (int left = buffer.readInt(); left > 0; left--) {
            items.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation(buffer.readUtf())));
        }
        return new Ingredient(items, List.of());
    }
}
