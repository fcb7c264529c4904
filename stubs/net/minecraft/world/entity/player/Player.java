// Stand-in for Minecraft: a player, who attacks with the main-hand weapon and takes crafting results.
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;

public class Player extends LivingEntity {
    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    @Override
    protected float attackDamage() {
        // Adds the weapon's damage directly, while Minecraft reads the attack damage attribute.
        return super.attackDamage() + (m_21205_().m_41720_() instanceof TieredItem weapon ? weapon.getAttackDamage() : 0);
    }

    /** Vanilla's critical test, CriticalHitEvent, x1.5 on a critical, then the target's hurt. */
    public void attack(LivingEntity target) {
        // No attack cooldown here, while Minecraft also needs a charged swing for a critical.
        boolean vanillaCritical = f_19789_ > 0.0F && !m_20096_() && !m_6147_() && !m_20069_()
                && !m_21023_(MobEffects.f_19610_) && !m_20159_() && !sprinting;
        CriticalHitEvent event = new CriticalHitEvent(this, 1.5F);
        MinecraftForge.EVENT_BUS.post(event);
        float damage = attackDamage();
        if (event.getResult() == Event.Result.ALLOW || event.getResult() == Event.Result.DEFAULT && vanillaCritical) {
            damage *= event.getDamageModifier();
            m_5496_(SoundEvents.f_12313_, 1.0F, 1.0F);
        }
        target.hurt(new DamageSource(this), damage);
    }

    /** Taking a result out of a crafting grid. */
    public void takeCraftingResult(ItemStack result) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(this, result));
    }
}
