// Stand-in for Forge: fired when a stack's attribute modifiers for a slot are gathered.
package net.minecraftforge.event;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack itemStack;
    private final EquipmentSlot slotType;
    /**
     * Starts empty here, whereas Forge's event starts from the stack's own modifiers, which
     * listeners may also remove.
     */
    private final Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();

    public ItemAttributeModifierEvent(ItemStack itemStack, EquipmentSlot slotType) {
        this.itemStack = itemStack;
        this.slotType = slotType;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public EquipmentSlot getSlotType() {
        return slotType;
    }

    public boolean addModifier(Attribute attribute, AttributeModifier modifier) {
        return modifiers.put(attribute, modifier);
    }

    public Multimap<Attribute, AttributeModifier> getModifiers() {
        return modifiers;
    }
}
