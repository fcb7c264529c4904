/*
 * Gives each Monster a random set of crit stats the first time it joins a level whose f_46443_
 * flag is unset, marking it with a persistent tag so the roll happens only once. Stats pass
 * through four stages: a category picks the base ranges, a random role adds flat offsets, the
 * level's power multiplier scales every stat, and negatives are clamped to zero. Each result is
 * applied as an ADDITION modifier under a fixed UUID per stat.
 */
package com.briletra.nomorejumpcrit.event;

import com.briletra.nomorejumpcrit.init.ModAttributes;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nomorejumpcrit")
public class MobStatsHandler {

    /**
     * Persistent-data key whose presence means this mob's stats were already rolled; Forge saves
     * this data with the entity, so a reloaded mob is not rerolled.
     */
    private static final String TAG_MOB_STATS = "nomorejumpcrit_mob_stats";

    // UUIDs fijos para atributos
    private static final UUID MOB_CC_UUID = UUID.fromString("c0d8b2e5-1a2f-4e5d-9b8c-7f062d1a3b99");
    private static final UUID MOB_CD_UUID = UUID.fromString("f1e2d3c4-b5a6-7890-1234-567890ab0099");
    private static final UUID MOB_CR_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-1234-567890ab0099");
    private static final UUID MOB_CDR_UUID = UUID.fromString("d4c3b2a1-6f5e-0987-4321-098765ba0099");

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Returns when the level's f_46443_ flag is set, so only the other side rolls stats and
        // writes the tag.
        if (event.getLevel().f_46443_) return;
        if (event.getEntity() instanceof Monster mob) {
            CompoundTag data = mob.getPersistentData();
            if (!data.m_128441_(TAG_MOB_STATS)) {
                generateAndApplyMobStats(mob);
                // The tag is written only after the modifiers are applied, so any Monster is
                // processed at most once while its persistent data lasts.
                data.m_128379_(TAG_MOB_STATS, true);
            }
        }
    }

    private static void generateAndApplyMobStats(Monster mob) {
        // 1. Determina la categoría del mob
        MobCategory category = determineCategory(mob);

        // 2. Valores base según categoría
        double cc = random(category.ccMin, category.ccMax);
        double cd = random(category.cdMin, category.cdMax);
        double cr = random(category.crMin, category.crMax);
        double cdr = random(category.cdrMin, category.cdrMax);

        // 3. Personalidad: modifica atributos
        MobRole role = determineRole(mob);
        // Role offsets can push values below a category's minimum, e.g. a NORMAL mob with cd 25
        // and TANK's -20 ends at 5.
        cc += role.modCC;
        cd += role.modCD;
        cr += role.modCR;
        cdr += role.modCDR;

        // 4. Dimensión: multiplica todo si está en el Nether o el End
        double power = getPowerMultiplier(mob);
        // E.g. NORMAL cc 8 plus ASSASSIN's +10 is 18; at the 1.4 multiplier it becomes 25.2.
        cc *= power;
        cd *= power;
        cr *= power;
        cdr *= power;

        // 5. Evita valores negativos
        cc = Math.max(0, cc);
        cd = Math.max(0, cd);
        cr = Math.max(0, cr);
        cdr = Math.max(0, cdr);

        applyAttribute(mob, ModAttributes.CRIT_CHANCE.get(), MOB_CC_UUID, "Mob Crit Chance", cc);
        applyAttribute(mob, ModAttributes.CRIT_DAMAGE.get(), MOB_CD_UUID, "Mob Crit Damage", cd);
        applyAttribute(mob, ModAttributes.CRIT_RESISTANCE.get(), MOB_CR_UUID, "Mob Crit Resistance", cr);
        applyAttribute(mob, ModAttributes.CRIT_DAMAGE_RESISTANCE.get(), MOB_CDR_UUID, "Mob Crit Damage Resistance", cdr);
    }

    private static void applyAttribute(LivingEntity entity, Attribute attribute, UUID uuid, String name, double value) {
        AttributeInstance instance = entity.m_21051_(attribute);
        // Entities without this attribute are skipped silently.
        if (instance != null) {
            // Removing by UUID first keeps at most one modifier per stat, so reapplying replaces
            // the value rather than stacking it.
            instance.m_22120_(uuid);
            instance.m_22125_(new AttributeModifier(uuid, name, value, AttributeModifier.Operation.ADDITION));
        }
    }

    private static double random(double min, double max) {
        // The result lies in [min, max); every range in MobCategory has min below max, which this
        // call requires.
        return ThreadLocalRandom.current().nextDouble(min, max);
    }

    // --- CATEGORÍAS DE MOB ---
    private static MobCategory determineCategory(Monster mob) {
    if (!mob.m_6072_()) return MobCategory.BOSS; // Mobs que no pueden cambiar de dimensión son BOSS
    if (mob.m_6095_() == EntityType.f_217015_ || mob.m_6095_() == EntityType.f_20496_ || mob.m_6095_() == EntityType.f_20565_ || mob.m_6095_() == EntityType.f_20563_) {
        return MobCategory.BOSS;
    }
    // One uniform roll is checked against cumulative thresholds, so each band gets the share
    // listed beside it.
    double roll = ThreadLocalRandom.current().nextDouble();
    if (roll < 0.60) return MobCategory.NORMAL;        // 60%
    if (roll < 0.85) return MobCategory.VETERAN;       // 25%
    if (roll < 0.98) return MobCategory.ELITE;         // 13%
    return MobCategory.BOSS;                           // 2%
}

    /**
     * Each constant holds min/max pairs for the four stats, in the order of the header comment;
     * the BOSS ranges also apply to mobs forced to BOSS above.
     */
    private enum MobCategory {
        //                 CC        CD        CR        CDR
        NORMAL (5,12,     20,60,     0,10,     0,30),
        VETERAN(10,18,    50,90,     8,18,     20,60),
        ELITE  (15,25,    80,140,    15,35,    60,110),
        BOSS   (20,35,    110,200,   25,55,    100,180);

        final double ccMin, ccMax, cdMin, cdMax, crMin, crMax, cdrMin, cdrMax;
        MobCategory(double ccMin, double ccMax, double cdMin, double cdMax, double crMin, double crMax, double cdrMin, double cdrMax) {
            this.ccMin = ccMin; this.ccMax = ccMax;
            this.cdMin = cdMin; this.cdMax = cdMax;
            this.crMin = crMin; this.crMax = crMax;
            this.cdrMin = cdrMin; this.cdrMax = cdrMax;
        }
    }

    // --- PERSONALIDAD/ROL DE MOB ---
    private static MobRole determineRole(Monster mob) {
        MobRole[] roles = MobRole.values();
        // Uniform pick: each of the six roles has a 1 in 6 chance, independent of the category.
        return roles[ThreadLocalRandom.current().nextInt(roles.length)];
    }
    private enum MobRole {
        TANK     (-5, -20,   15, 50),
        ASSASSIN (10,  40,  -10, -20),
        AGILE    (8,  10,  20, -10),
        MAGE     (5,  30, -5, 20),
        BRUTE    (0,  60, -5, 0),
        NORMAL   (0,  0,  0, 0);

        final double modCC, modCD, modCR, modCDR;
        MobRole(double cc, double cd, double cr, double cdr) {
            this.modCC = cc; this.modCD = cd; this.modCR = cr; this.modCDR = cdr;
        }
    }

    private static double getPowerMultiplier(Monster mob) {
        // Compares the mob's current level key with two fixed keys; any other level leaves the
        // stats unscaled at 1.0.
        if (mob.m_9236_().m_46472_() == Level.f_46429_) return 1.2;
        if (mob.m_9236_().m_46472_() == Level.f_46430_) return 1.4;
        return 1.0;
    }
}
