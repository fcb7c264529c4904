/*
 * Replaces the vanilla critical hit with a rolled one driven by four custom attributes.
 * onCriticalHit strips the vanilla crit whenever isVanillaCriticalHit holds. onLivingHurt runs
 * afterwards at HIGH priority, skips those same hits, and otherwise rolls the attacker's crit
 * chance minus the victim's resistance, capped per attacker by getCap. On success the damage is
 * scaled by crit damage minus the victim's damage resistance, floored and, for non-players,
 * capped. Particles follow, plus a sound when the attacker is a player.
 */
package com.briletra.nomorejumpcrit.event;

import com.briletra.nomorejumpcrit.init.ModAttributes;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nomorejumpcrit")
public class CombatEventHandler {

    // Constantes Globales
    private static final double PLAYER_ARMOR_SLOTS = 4.0;
    /**
     * Players never have a crit-chance cap below this, even with no tiered armour.
     */
    private static final double DEFAULT_PLAYER_CC_CAP = 10.0;
    private static final double DEFAULT_NON_PLAYER_CC_CAP = 100.0;
    /**
     * Lowest crit damage bonus left after resistance, so a landed crit always adds at least 25%.
     */
    private static final double CRIT_DAMAGE_FLOOR = 25.0;
    private static final double MOB_CRIT_DAMAGE_CAP = 150.0; // Tope de daño crítico de los mobs (1.5x)

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onCriticalHit(CriticalHitEvent event) {
        Player player = event.getEntity();
        if (isVanillaCriticalHit(player)) {
            // DENY makes Forge treat the hit as non-critical, so the vanilla crit bonus is not
            // applied.
            event.setResult(Event.Result.DENY); 
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingHurt(LivingHurtEvent event) {
        DamageSource source = event.getSource();
        Entity attackerEntity = source.m_7639_();
        if (attackerEntity instanceof LivingEntity attacker) {
            // Hits that meet the same condition the vanilla crit is denied for get no custom crit
            // either, so such hits deal plain damage.
            if (attacker instanceof Player player && isVanillaCriticalHit(player)) {
                return;
            }
            double cc = attacker.m_21133_(ModAttributes.CRIT_CHANCE.get());
            if (cc <= 0) return;
            double cd = attacker.m_21133_(ModAttributes.CRIT_DAMAGE.get());
            LivingEntity victim = event.getEntity();
            double cr = victim.m_21133_(ModAttributes.CRIT_RESISTANCE.get());
            double ccCap = getCap(attacker);
            // Chance is attacker CC minus victim resistance, clamped to 0..cap; e.g. cc 30, cr 10
            // and the player cap of 10 give min(20, 10) = 10, a 10% chance.
            double ccEff = Math.max(0, Math.min(cc - cr, ccCap));
            if (ccEff <= 0) return;
            // The random double is scaled by 100 so it compares directly against ccEff as a
            // percentage; with ccEff at 100 or more every roll lands.
            double roll = attacker.m_217043_().m_188500_() * 100;
            if (roll < ccEff) {
                double cdr = victim.m_21133_(ModAttributes.CRIT_DAMAGE_RESISTANCE.get());
                // E.g. cd 20 and cdr 0 give max(20, 25) = 25 and a 1.25x multiplier; a mob with cd
                // 200 is cut to 150 below, giving 2.5x.
                double cdEff = Math.max(cd - cdr, CRIT_DAMAGE_FLOOR);
                // Controles diferenciados para Jugadores y Mobs
                if (!(attacker instanceof Player)) {
                    cdEff = Math.min(cdEff, MOB_CRIT_DAMAGE_CAP);
                }
                float multiplier = 1.0F + (float)(cdEff / 100.0);
                // Scales the amount the event carries at this point, so listeners that run later
                // see the boosted value.
                event.setAmount(event.getAmount() * multiplier);
                spawnCustomCritParticles(victim);
                if (attacker instanceof Player attackerPlayer) {
                    attackerPlayer.m_5496_(SoundEvents.f_12313_, 1.0F, 1.0F);
                }
            }
        }
    }

    // Tope de probabilidad crítica: media de la armadura del jugador, fijo para el resto
    private static double getCap(LivingEntity entity) {
        if (entity instanceof Player player) {
            double totalCap = 0;
            for (ItemStack stack : player.m_6168_()) {
                ItemStatsHandler.TierType tier = ItemStatsHandler.TierType.getTier(stack);
                totalCap += tier.getCcCap();
            }
            // Average cap per armour slot, floored at the default; e.g. four pieces with cap 20
            // give 80/4 = 20, but only two such pieces give 40/4 = 10.
            return Math.max(DEFAULT_PLAYER_CC_CAP, totalCap / PLAYER_ARMOR_SLOTS);
        }
        return DEFAULT_NON_PLAYER_CC_CAP;
    }
    
    private static boolean isVanillaCriticalHit(Player player) {
        // Needs f_19789_ above zero and all five state checks false; if any one is true there is
        // no vanilla crit, and the custom roll may apply instead.
        return player.f_19789_ > 0.0F
                && !player.m_20096_()
                && !player.m_6147_()
                && !player.m_20069_()
                && !player.m_21023_(MobEffects.f_19610_)
                && !player.m_20159_();
    }

    private static void spawnCustomCritParticles(LivingEntity target) {
        // Particles are only sent through a ServerLevel; on any other level nothing is spawned.
        if (target.m_9236_() instanceof ServerLevel serverLevel) {
            // Spread half-extents are floored at 0.5 so small targets still get a visible burst.
            double halfWidth = Math.max(0.5, target.m_20205_() * 0.5);
            double halfHeight = Math.max(0.5, target.m_20206_() * 0.5);
            double centerX = target.m_20185_();
            // Centred at mid-height of the bounding box rather than at the feet.
            double centerY = target.m_20186_() + target.m_20206_() * 0.5;
            double centerZ = target.m_20189_();
            // Two bursts of 15 and 8 particles share the same centre and spread, with zero speed.
            serverLevel.m_8767_(ParticleTypes.f_123797_, centerX, centerY, centerZ, 15, halfWidth, halfHeight, halfWidth, 0.0D);
            serverLevel.m_8767_(ParticleTypes.f_123808_, centerX, centerY, centerZ, 8, halfWidth, halfHeight, halfWidth, 0.0D);
        }
    }
}
