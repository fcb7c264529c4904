// Stand-in for Minecraft: an entity attribute with a default value and a translation key.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public Attribute m_22084_(boolean syncable) { // setSyncable(syncable)
        this.syncable = syncable;
        return this;
    }

    public String m_22087_() { // getDescriptionId()
        return descriptionId;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double sanitizeValue(double value) {
        return value;
    }
}
