// Stand-in for Minecraft: a tool or weapon of a tier; its attack damage is its base plus the tier's bonus.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tiers tier;
    private final float attackDamage;

    public TieredItem(Tiers tier, float baseDamage, Properties properties) {
        super(properties);
        this.tier = tier;
        this.attackDamage = baseDamage + tier.getAttackDamageBonus();
    }

    public Tiers m_43314_() { // getTier()
        return tier;
    }

    public float getAttackDamage() {
        return attackDamage;
    }
}
