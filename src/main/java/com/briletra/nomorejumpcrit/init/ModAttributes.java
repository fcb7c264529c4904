/*
 * Registers the four crit attributes through a deferred register and attaches all of them to each
 * entity type the attribute-modification event lists. Each is a ranged attribute with a default of
 * 0, so an entity without modifiers has no crit chance and no resistance. The attribute clamps
 * values to its bounds.
 */
package com.briletra.nomorejumpcrit.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModAttributes {

    public static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "nomorejumpcrit");

    // Parámetros de RangedAttribute: (nombre, valorPorDefecto, min, max)
    public static final RegistryObject<Attribute> CRIT_CHANCE = ATTRIBUTES.register("crit_chance",
            () -> new RangedAttribute("attribute.nomorejumpcrit.crit_chance", 0.0D, 0.0D, 1024.0D).m_22084_(true));

    /**
     * Crit damage and its resistance allow up to 2048, twice the 1024 ceiling of the chance-style
     * attributes.
     */
    public static final RegistryObject<Attribute> CRIT_DAMAGE = ATTRIBUTES.register("crit_damage",
            () -> new RangedAttribute("attribute.nomorejumpcrit.crit_damage", 0.0D, 0.0D, 2048.0D).m_22084_(true));

    public static final RegistryObject<Attribute> CRIT_RESISTANCE = ATTRIBUTES.register("crit_resistance",
            () -> new RangedAttribute("attribute.nomorejumpcrit.crit_resistance", 0.0D, 0.0D, 1024.0D).m_22084_(true));

    public static final RegistryObject<Attribute> CRIT_DAMAGE_RESISTANCE = ATTRIBUTES.register("crit_damage_resistance",
            () -> new RangedAttribute("attribute.nomorejumpcrit.crit_damage_resistance", 0.0D, 0.0D, 2048.0D).m_22084_(true));

    public static void onEntityAttributeModification(EntityAttributeModificationEvent event) {
        // Adding the attributes to every listed type means the handlers' attribute lookups find an
        // instance; the null check in applyAttribute only matters for types outside this list.
        event.getTypes().forEach(entityType -> {
            event.add(entityType, CRIT_CHANCE.get());
            event.add(entityType, CRIT_DAMAGE.get());
            event.add(entityType, CRIT_RESISTANCE.get());
            event.add(entityType, CRIT_DAMAGE_RESISTANCE.get());
        });
    }
}
