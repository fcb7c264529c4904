/*
 * Registers the reforge template as a plain item with rare rarity, created only when the item
 * registry fires.
 */
package com.briletra.nomorejumpcrit.init;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "nomorejumpcrit");

    /**
     * The only setting beyond a basic Item is the rarity, which changes the colour of its
     * displayed name.
     */
    public static final RegistryObject<Item> REFORGE_TEMPLATE = ITEMS.register("reforge_template",
            () -> new Item(new Item.Properties().m_41497_(Rarity.RARE)));
}
