// Stand-in for Minecraft: the cause of some damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity attacker;

    public DamageSource(Entity attacker) {
        this.attacker = attacker;
    }

    public Entity m_7639_() { // getEntity(), the entity that caused the damage
        return attacker;
    }
}
