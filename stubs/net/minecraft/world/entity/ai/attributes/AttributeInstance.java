// Stand-in for Minecraft: one entity's value of an attribute, its default plus its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
    }

    public double m_22135_() { // getValue()
        double value = attribute.getDefaultValue();
        // Every modifier is simply added; Minecraft also applies multiplying operations.
        for (AttributeModifier modifier : modifiers.values()) value += modifier.amount();
        return attribute.sanitizeValue(value);
    }

    public void m_22120_(UUID id) { // removeModifier(id)
        modifiers.remove(id);
    }

    public void m_22125_(AttributeModifier modifier) { // addPermanentModifier(modifier)
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }
}
