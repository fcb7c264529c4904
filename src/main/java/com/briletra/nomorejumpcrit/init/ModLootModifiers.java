package com.briletra.nomorejumpcrit.init;

import com.briletra.nomorejumpcrit.loot.AddItemModifier;
import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Clase de inicialización para registrar los modificadores de botín.
 */
public class ModLootModifiers {
    // El registro debe apuntar a la clave de Forge para los serializadores de modificadores globales.
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS = 
        DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, 
        "nomorejumpcrit");

    // Registramos nuestra clase de modificador por el nombre "add_item".
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> ADD_ITEM = LOOT_MODIFIER_SERIALIZERS.register(
        "add_item", AddItemModifier.CODEC);
}
