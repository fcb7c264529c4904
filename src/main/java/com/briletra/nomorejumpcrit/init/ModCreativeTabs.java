/*
 * Registers one creative tab whose icon and only listed item is the reforge template.
 */
package com.briletra.nomorejumpcrit.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
   public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, "nomorejumpcrit");

   /**
    * Suppliers defer the item lookup until the tab is built, after ModItems has registered the
    * template; calling get() on an unregistered RegistryObject throws.
    */
   public static final RegistryObject<CreativeModeTab> NOMOREJUMPCRIT_TAB = CREATIVE_TABS.register("nomorejumpcrit_tab",
           () -> CreativeModeTab.builder()
               .m_257737_(() -> new ItemStack(ModItems.REFORGE_TEMPLATE.get())) // Icono de la pestaña
               .m_257941_(Component.m_237115_("itemGroup.nomorejumpcrit")) // Nombre de la pestaña
               .m_257501_((pParameters, pOutput) -> { // Elementos dentro de la pestaña
                  pOutput.m_246326_(ModItems.REFORGE_TEMPLATE.get());
               })
               .m_257652_());
}
