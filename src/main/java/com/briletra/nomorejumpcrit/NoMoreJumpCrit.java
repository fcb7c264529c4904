/*
 * Mod entry point that Forge constructs once: it attaches the five deferred registers to the mod
 * event bus, so their entries are registered when the bus fires registration, then subscribes the
 * attribute handler.
 */
package com.briletra.nomorejumpcrit;

import com.briletra.nomorejumpcrit.init.ModAttributes;
import com.briletra.nomorejumpcrit.init.ModCreativeTabs;
import com.briletra.nomorejumpcrit.init.ModItems;
import com.briletra.nomorejumpcrit.init.ModLootModifiers;
import com.briletra.nomorejumpcrit.init.ModRecipes;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("nomorejumpcrit")
public class NoMoreJumpCrit {

    public NoMoreJumpCrit() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Each register has to be attached here, before registration fires, or its RegistryObjects
        // are never filled.
        ModItems.ITEMS.register(modEventBus);
        ModAttributes.ATTRIBUTES.register(modEventBus);
        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);
        ModRecipes.SERIALIZERS.register(modEventBus);
        ModLootModifiers.LOOT_MODIFIER_SERIALIZERS.register(modEventBus);

        // Adds the four crit attributes to every entity type.
        modEventBus.addListener(ModAttributes::onEntityAttributeModification);
    }
}
