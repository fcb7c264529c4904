/*
 * Decides whether a player's hit is critical and how strong it is, by reading the crit chance and
 * crit damage attributes and limiting each to a cap built from equipped gear. Both public methods
 * call calculateWeightedCap, which sums getTierCap over the main hand and the four armor slots.
 * getTierCap maps each stack to a tier through TierType, then picks a chance value or a damage
 * value. No state is kept between calls.
 */
package com.briletra.nomorejumpcrit.util;

import com.briletra.nomorejumpcrit.init.ModAttributes;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class CritCalculator {

    /**
     * Returns false when the player has no crit chance attribute instance. For example, full
     * diamond gear gives a cap of 0.70, so an attribute total of 0.85 is cut to 0.70.
     */
    public static boolean shouldCriticalHit(Player player) {
        AttributeInstance attribute = player.m_21051_(ModAttributes.CRIT_CHANCE.get());
        if (attribute == null) return false;

        double totalChance = attribute.m_22135_();
        double cap = calculateWeightedCap(player, true);
        double finalChance = Math.min(totalChance, cap);

        // Values at or below zero, or at or above one, decide the result without the random
        // comparison. With no tiered gear the cap is zero, so this returns false whatever the
        // attribute total is.
        if (finalChance <= 0.0) return false;
        if (finalChance >= 1.0) return true;

        return player.m_9236_().m_213780_().m_188500_() < finalChance;
    }

    /**
     * Returns a multiplier that is never below 1.0, and exactly 1.0 when the attribute instance is
     * missing.
     */
    public static float getCriticalDamage(Player player) {
        AttributeInstance attribute = player.m_21051_(ModAttributes.CRIT_DAMAGE.get());
        if (attribute == null) return 1.0f;

        double totalDamage = attribute.m_22135_();
        double cap = calculateWeightedCap(player, false);
        double finalDamage = Math.min(totalDamage, cap);

        // The floor of 1.0 keeps the multiplier from lowering damage. With no tiered gear each
        // slot yields 1.0, so the cap is 0.40 + 4 × 0.15 = 1.0 and the result is 1.0.
        return (float) Math.max(1.0, finalDamage);
    }

    // Cap is a weighted sum: main-hand item counts 40%, each armor piece 15%.
    private static double calculateWeightedCap(Player player, boolean isChance) {
        // The weights sum to 1.0, so gear all of one tier yields that tier's cap. A netherite
        // sword with empty armor slots gives a chance cap of 0.90 × 0.40 = 0.36.
        double weightedCap = 0;

        ItemStack weapon = player.m_21205_();
        weightedCap += getTierCap(weapon, isChance) * 0.40;

        weightedCap += getTierCap(player.m_6844_(EquipmentSlot.HEAD), isChance) * 0.15;
        weightedCap += getTierCap(player.m_6844_(EquipmentSlot.CHEST), isChance) * 0.15;
        weightedCap += getTierCap(player.m_6844_(EquipmentSlot.LEGS), isChance) * 0.15;
        weightedCap += getTierCap(player.m_6844_(EquipmentSlot.FEET), isChance) * 0.15;

        return weightedCap;
    }

    /**
     * UNKNOWN gives 0.0 for chance but 1.0 for damage. An untiered slot therefore adds nothing to
     * the chance cap, yet still adds its weight toward the neutral damage multiplier.
     */
    private static double getTierCap(ItemStack stack, boolean isChance) {
        TierType tier = TierType.getTier(stack);
        if (isChance) {
            return switch (tier) {
                case LEATHER_WOOD -> 0.20;
                case CHAIN_STONE -> 0.30;
                case IRON -> 0.45;
                case GOLD -> 0.55;
                case DIAMOND -> 0.70;
                case NETHERITE -> 0.90;
                default -> 0.0;
            };
        } else {
            return switch (tier) {
                case LEATHER_WOOD -> 1.60;
                case CHAIN_STONE -> 1.90;
                case IRON -> 2.25;
                case GOLD -> 2.50;
                case DIAMOND -> 3.00;
                case NETHERITE -> 3.50;
                default -> 1.0;
            };
        }
    }

    private enum TierType {
        LEATHER_WOOD, CHAIN_STONE, IRON, GOLD, DIAMOND, NETHERITE, UNKNOWN;

        /**
         * Only swords and armor are matched, by identity against the listed tiers and materials.
         * Any other item, including other tool types, and any other tier or material, falls
         * through to UNKNOWN.
         */
        public static TierType getTier(ItemStack stack) {
            if (stack.m_41720_() instanceof SwordItem sword) {
                if (sword.m_43314_() == Tiers.WOOD) return LEATHER_WOOD;
                if (sword.m_43314_() == Tiers.STONE) return CHAIN_STONE;
                if (sword.m_43314_() == Tiers.IRON) return IRON;
                if (sword.m_43314_() == Tiers.GOLD) return GOLD;
                if (sword.m_43314_() == Tiers.DIAMOND) return DIAMOND;
                if (sword.m_43314_() == Tiers.NETHERITE) return NETHERITE;
            } else if (stack.m_41720_() instanceof ArmorItem armor) {
                if (armor.m_40401_() == ArmorMaterials.LEATHER) return LEATHER_WOOD;
                if (armor.m_40401_() == ArmorMaterials.CHAIN) return CHAIN_STONE;
                if (armor.m_40401_() == ArmorMaterials.IRON) return IRON;
                if (armor.m_40401_() == ArmorMaterials.GOLD) return GOLD;
                if (armor.m_40401_() == ArmorMaterials.DIAMOND) return DIAMOND;
                if (armor.m_40401_() == ArmorMaterials.NETHERITE) return NETHERITE;
            }
            return UNKNOWN;
        }
    }
}
