// Stand-in for Minecraft: a sword.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    public SwordItem(Tiers tier, int baseDamage, Properties properties) {
        super(tier, baseDamage, properties);
    }
}
