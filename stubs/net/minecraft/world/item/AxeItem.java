// Stand-in for Minecraft: an axe.
package net.minecraft.world.item;

public class AxeItem extends TieredItem {
    public AxeItem(Tiers tier, float baseDamage, Properties properties) {
        super(tier, baseDamage, properties);
    }
}
