/*
 * Rolls random critical-hit stats for weapons and armor, keeps them in a nested compound in the
 * stack's NBT, and turns them into attribute modifiers and tooltip lines. The equip and craft
 * handlers call generateAndApplyStats only when that compound is absent. The roll runs in order:
 * tier lookup, slot count, quality band, then an optional negative stat. onItemAttributeModifier
 * rereads the stored numbers on every query and applies them only in the item's own slot, and
 * onItemTooltip moves the crit lines to the end in a fixed order. The only shared state is each
 * stack's NBT, which also holds the flag that limits the Netherite crafting boost to one use.
 */
package com.briletra.nomorejumpcrit.event;

import com.briletra.nomorejumpcrit.init.ModAttributes;
import com.briletra.nomorejumpcrit.util.ModTags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nomorejumpcrit", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ItemStatsHandler {

    /**
     * Key of the compound that holds all rolled values; in both the equip and craft handlers,
     * whether this key is present decides if an item still needs a roll.
     */
    public static final String TAG_STATS = "nomorejumpcrit_stats";
    private static final String TAG_CRIT_CHANCE = "crit_chance";
    private static final String TAG_CRIT_DAMAGE = "crit_damage";
    /**
     * Set once stats have had their Netherite multiplier, or were rolled at the NETHERITE tier, so
     * applyNetheriteBoost changes a given stats compound at most once.
     */
    private static final String TAG_NETHERITE_BOOSTED = "netherite_boosted";

    // DOUBLE STAT PENALTY MULTIPLIER (85%)
    private static final double DOUBLE_STAT_PENALTY = 0.85;

    // Netherite reloot boost multiplier range
    private static final double NETHERITE_BOOST_MIN = 1.5;
    private static final double NETHERITE_BOOST_MAX = 2.0;

    // Netherite caps when boosted
    private static final double WEAPON_NETHERITE_MAX_CHANCE = 45.0;
    /**
     * Applied through Math.min in applyNetheriteBoost: swords and axes use the WEAPON pair, and
     * armor and every other item use the ARMOR pair.
     */
    private static final double ARMOR_NETHERITE_MAX_CHANCE = 17.55;
    private static final double WEAPON_NETHERITE_MAX_DAMAGE = 125.0;
    private static final double ARMOR_NETHERITE_MAX_DAMAGE = 48.75;

    // --- Slot-specific UUIDs (one per equipment slot) ---
    private static final UUID MAINHAND_CHANCE_UUID = UUID.fromString("c0d8b2e5-1a2f-4e5d-9b8c-7f062d1a3b01");
    private static final UUID MAINHAND_DAMAGE_UUID = UUID.fromString("f1e2d3c4-b5a6-7890-1234-567890ab0001");

    /**
     * Armor slots have four UUIDs each, but armor rolled by generateAndApplyStats only gets the
     * two resistance values, so in practice only the RES pair carries modifiers there.
     */
    private static final UUID HEAD_CHANCE_UUID = UUID.fromString("c0d8b2e5-1a2f-4e5d-9b8c-7f062d1a3b02");
    private static final UUID HEAD_DAMAGE_UUID = UUID.fromString("f1e2d3c4-b5a6-7890-1234-567890ab0002");
    private static final UUID HEAD_RES_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-1234-567890ab0002");
    private static final UUID HEAD_DMG_RES_UUID = UUID.fromString("d4c3b2a1-6f5e-0987-4321-098765ba0002");

    private static final UUID CHEST_CHANCE_UUID = UUID.fromString("c0d8b2e5-1a2f-4e5d-9b8c-7f062d1a3b03");
    private static final UUID CHEST_DAMAGE_UUID = UUID.fromString("f1e2d3c4-b5a6-7890-1234-567890ab0003");
    private static final UUID CHEST_RES_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-1234-567890ab0003");
    private static final UUID CHEST_DMG_RES_UUID = UUID.fromString("d4c3b2a1-6f5e-0987-4321-098765ba0003");

    private static final UUID LEGS_CHANCE_UUID = UUID.fromString("c0d8b2e5-1a2f-4e5d-9b8c-7f062d1a3b04");
    private static final UUID LEGS_DAMAGE_UUID = UUID.fromString("f1e2d3c4-b5a6-7890-1234-567890ab0004");
    private static final UUID LEGS_RES_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-1234-567890ab0004");
    private static final UUID LEGS_DMG_RES_UUID = UUID.fromString("d4c3b2a1-6f5e-0987-4321-098765ba0004");

    private static final UUID FEET_CHANCE_UUID = UUID.fromString("c0d8b2e5-1a2f-4e5d-9b8c-7f062d1a3b05");
    private static final UUID FEET_DAMAGE_UUID = UUID.fromString("f1e2d3c4-b5a6-7890-1234-567890ab0005");
    private static final UUID FEET_RES_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-1234-567890ab0005");
    private static final UUID FEET_DMG_RES_UUID = UUID.fromString("d4c3b2a1-6f5e-0987-4321-098765ba0005");

    // Additional NBT tags for armor stats
    private static final String TAG_CRIT_RESISTANCE = "crit_resistance";
    private static final String TAG_CRIT_DAMAGE_RESISTANCE = "crit_damage_resistance";

    /**
     * Rolls stats the first time an eligible stack becomes the new item in an equipment slot; a
     * stack that already has the stats compound keeps its roll. The early return at the top is the
     * same guard used in onItemCrafted.
     */
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;

        ItemStack stack = event.getTo();

        if (shouldHaveStats(stack)) {
            CompoundTag tag = stack.m_41784_();
            if (!tag.m_128441_(TAG_STATS)) {
                generateAndApplyStats(stack);
            }
        }
    }

    /**
     * Runs for every slot query on every stack, so it only reads NBT and never rolls; a stack
     * without the stats compound gets no modifiers.
     */
    @SubscribeEvent
    public static void onItemAttributeModifier(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        if (!shouldHaveStats(stack)) return;

        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TAG_STATS)) {
            // A sword queried for the head slot, or a helmet queried for the main hand, returns
            // here, so the bonus counts only where the item is actually worn or held.
            EquipmentSlot correctSlot = getCorrectSlot(stack);
            // Only add modifier for the item's actual slot
            if (event.getSlotType() != correctSlot) return;

            // generateAndApplyStats writes all four keys, so a weapon reads zero resistances and
            // armor reads zero chance and damage.
            CompoundTag stats = tag.m_128469_(TAG_STATS);
            double chance = stats.m_128459_(TAG_CRIT_CHANCE);
            double damage = stats.m_128459_(TAG_CRIT_DAMAGE);
            double resistance = stats.m_128459_(TAG_CRIT_RESISTANCE);
            double damageResistance = stats.m_128459_(TAG_CRIT_DAMAGE_RESISTANCE);

            // Use slot-specific UUIDs
            UUID chanceUUID = getChanceUUID(correctSlot);
            // Each slot has its own UUIDs, so a helmet and a chestplate that both grant crit
            // resistance produce two separate modifiers that add up, rather than sharing one
            // identity.
            UUID damageUUID = getDamageUUID(correctSlot);
            UUID resistanceUUID = getResistanceUUID(correctSlot);
            UUID damageResistanceUUID = getDamageResistanceUUID(correctSlot);

            // Zero values add no modifier, so items whose slot roll came out 0, and STATS_ALLOWED
            // items that are neither weapon nor armor (stored as all zeros), add nothing.
            if (chance != 0) {
                event.addModifier(ModAttributes.CRIT_CHANCE.get(),
                        new AttributeModifier(
                                chanceUUID,
                                "Crit chance",
                                chance,
                                AttributeModifier.Operation.ADDITION
                        ));
            }
            if (damage != 0) {
                event.addModifier(ModAttributes.CRIT_DAMAGE.get(),
                        new AttributeModifier(
                                damageUUID,
                                "Crit damage",
                                damage,
                                AttributeModifier.Operation.ADDITION
                        ));
            }
            if (resistance != 0) {
                event.addModifier(ModAttributes.CRIT_RESISTANCE.get(),
                        new AttributeModifier(
                                resistanceUUID,
                                "Crit resistance",
                                resistance,
                                AttributeModifier.Operation.ADDITION
                        ));
            }
            if (damageResistance != 0) {
                event.addModifier(ModAttributes.CRIT_DAMAGE_RESISTANCE.get(),
                        new AttributeModifier(
                                damageResistanceUUID,
                                "Crit damage resistance",
                                damageResistance,
                                AttributeModifier.Operation.ADDITION
                        ));
            }
        }
    }

    /**
     * LOWEST priority runs this after listeners at higher priorities have added their lines, so
     * the crit lines it moves end up last.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onItemTooltip(ItemTooltipEvent event) {
        List<Component> tooltip = event.getToolTip();
        List<Component> critTooltips = null;

        // An explicit iterator lets matching lines be removed during the scan without a
        // ConcurrentModificationException; the remaining lines keep their relative order.
        Iterator<Component> iterator = tooltip.iterator();
        while (iterator.hasNext()) {
            Component component = iterator.next();
            if (isCritTooltip(component)) {
                if (critTooltips == null) critTooltips = new ArrayList<>();
                critTooltips.add(component);
                iterator.remove();
            }
        }

        // List.sort is stable, so lines with the same score keep their original order. Both
        // branches append the extracted lines at the very end, and only the case with two or more
        // lines needs sorting.
        if (critTooltips != null && critTooltips.size() > 1) {
            critTooltips.sort((c1, c2) -> Integer.compare(getTooltipScore(c1), getTooltipScore(c2)));
            tooltip.addAll(critTooltips);
        } else if (critTooltips != null) {
            tooltip.addAll(critTooltips);
        }
    }

    /**
     * Sort rank of a line: a tooltip listing damage resistance, then chance, is rewritten as
     * chance (1), then damage resistance (4). The value 99 is the sentinel for every other line,
     * and isCritTooltip depends on that exact number.
     */
    private static int getTooltipScore(Component component) {
        String key = getTranslationKey(component);
        if (key == null) return 99;

        if (key.equals(ModAttributes.CRIT_CHANCE.get().m_22087_())) return 1;
        if (key.equals(ModAttributes.CRIT_DAMAGE.get().m_22087_())) return 2;
        if (key.equals(ModAttributes.CRIT_RESISTANCE.get().m_22087_())) return 3;
        if (key.equals(ModAttributes.CRIT_DAMAGE_RESISTANCE.get().m_22087_())) return 4;
        return 99;
    }

    private static boolean isCritTooltip(Component component) {
        return getTooltipScore(component) != 99;
    }

    /**
     * Looks one level into a translatable line and returns the key of its first argument that is
     * itself translatable; getTooltipScore compares that key with the crit attributes' keys.
     * Literal lines, or lines without such an argument, give null.
     */
    private static String getTranslationKey(Component component) {
        if (component.m_214077_() instanceof TranslatableContents translatable) {
            Object[] args = translatable.m_237523_();
            for (Object arg : args) {
                if (arg instanceof Component argComp && argComp.m_214077_() instanceof TranslatableContents argTrans) {
                    return argTrans.m_237508_();
                }
            }
        }
        return null;
    }


    /**
     * Crafting either does the first roll or, for a Netherite stack that already has stats, tries
     * the one-time boost. An eligible non-Netherite stack that already has stats is left as it is.
     */
    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        ItemStack stack = event.getCrafting();

        if (shouldHaveStats(stack)) {
            CompoundTag tag = stack.m_41784_();
            if (!tag.m_128441_(TAG_STATS)) {
                generateAndApplyStats(stack);
            } else if (isNetheriteItem(stack)) {
                // Handle Netherite reloot boost
                applyNetheriteBoost(stack, tag);
            }
        }
    }

    /**
     * The tag check lets items outside the sword, axe and armor classes qualify, but
     * generateAndApplyStats only rolls for weapons and armor, so those items get a compound of
     * zeros.
     */
    public static boolean shouldHaveStats(ItemStack stack) {
        return stack.m_204117_(ModTags.Items.STATS_ALLOWED) ||
                isWeapon(stack) ||
                isArmor(stack);
    }

    /**
     * Only SwordItem and AxeItem subclasses count, so other tools, even tagged ones, take the
     * non-weapon branch everywhere, including the armor caps in the Netherite boost.
     */
    private static boolean isWeapon(ItemStack stack) {
        return stack.m_41720_() instanceof SwordItem ||
                stack.m_41720_() instanceof AxeItem;
    }

    private static boolean isArmor(ItemStack stack) {
        return stack.m_41720_() instanceof ArmorItem;
    }

    /**
     * Uses the same identity comparisons as TierType.getTier for NETHERITE, tool tier first and
     * armor material second, so this is true exactly when getTier returns NETHERITE.
     */
    private static boolean isNetheriteItem(ItemStack stack) {
        if (stack.m_41720_() instanceof TieredItem tieredItem) {
            return tieredItem.m_43314_() == Tiers.NETHERITE;
        }
        if (stack.m_41720_() instanceof ArmorItem armor) {
            return armor.m_40401_() == ArmorMaterials.NETHERITE;
        }
        return false;
    }

    /**
     * Apply Netherite reloot boost - can RAISE stats up to max cap
     */
    private static void applyNetheriteBoost(ItemStack stack, CompoundTag tag) {
        // Repeat crafts stop at the flag check below. Example for a weapon with crit chance 30: a
        // multiplier of 1.8 gives 54, which Math.min cuts to 45; crit damage 40 times 1.6 gives
        // 64, under the 125 cap, and is kept.
        CompoundTag stats = tag.m_128469_(TAG_STATS);

        // Check if already boosted
        if (stats.m_128441_(TAG_NETHERITE_BOOSTED)) return;

        // Weapons boost chance and damage; armor, which rolls only resistances, boosts those.
        String chanceKey = isArmor(stack) ? TAG_CRIT_RESISTANCE : TAG_CRIT_CHANCE;
        // Items that are neither armor nor weapon, such as a tagged Netherite pickaxe, use the
        // chance and damage keys here but get the armor caps below.
        String damageKey = isArmor(stack) ? TAG_CRIT_DAMAGE_RESISTANCE : TAG_CRIT_DAMAGE;
        double existingChance = stats.m_128459_(chanceKey);
        double existingDamage = stats.m_128459_(damageKey);

        // The two stats get independent multipliers in [1.5, 2.0). A negative stat becomes more
        // negative, since the cap only limits from above.
        double boostedChance = existingChance * ThreadLocalRandom.current().nextDouble(NETHERITE_BOOST_MIN, NETHERITE_BOOST_MAX);
        double boostedDamage = existingDamage * ThreadLocalRandom.current().nextDouble(NETHERITE_BOOST_MIN, NETHERITE_BOOST_MAX);

        // Cap at the Netherite maximum
        double maxChance = getNetheriteMaxChance(stack);
        double maxDamage = getNetheriteMaxDamage(stack);

        // The boosted values and the flag are written in the same pass, so a later craft sees the
        // flag and returns before multiplying again.
        stats.m_128347_(chanceKey, Math.min(boostedChance, maxChance));
        stats.m_128347_(damageKey, Math.min(boostedDamage, maxDamage));
        stats.m_128379_(TAG_NETHERITE_BOOSTED, true);

        // Ends with the same two steps as generateAndApplyStats: the compound goes back under
        // TAG_STATS and the tag is set on the stack.
        tag.m_128365_(TAG_STATS, stats);
        stack.m_41751_(tag);
    }

    /**
     * Anything that is not a sword or axe, armor or otherwise, gets the lower armor caps;
     * getNetheriteMaxDamage below splits the same way.
     */
    private static double getNetheriteMaxChance(ItemStack stack) {
        if (isWeapon(stack)) return WEAPON_NETHERITE_MAX_CHANCE;
        return ARMOR_NETHERITE_MAX_CHANCE;
    }

    private static double getNetheriteMaxDamage(ItemStack stack) {
        if (isWeapon(stack)) return WEAPON_NETHERITE_MAX_DAMAGE;
        return ARMOR_NETHERITE_MAX_DAMAGE;
    }

    /**
     * Get the correct equipment slot for a stack.
     * Armor items (helmet, chestplate, etc.) return their specific slot.
     * Weapons and other items return MAINHAND.
     */
    private static EquipmentSlot getCorrectSlot(ItemStack stack) {
        // Armor reports its own slot. This slot gates onItemAttributeModifier and selects the
        // UUIDs, so a wrong slot here would keep the stats from applying at all.
        if (stack.m_41720_() instanceof ArmorItem armor) {
            return armor.m_40402_();
        }
        // Weapons and tagged items go in mainhand
        return EquipmentSlot.MAINHAND;
    }

    /**
     * Rolls four new values and writes them as a new compound, replacing any earlier stats and
     * their boost flag, which is why both callers check for the compound first. Weapons can only
     * roll chance and damage, armor only the two resistances, and anything else keeps all zeros.
     */
    public static void generateAndApplyStats(ItemStack stack) {
        TierType tier = TierType.getTier(stack);

        double chance = 0.0;
        double damage = 0.0;
        double resistance = 0.0;
        double damageResistance = 0.0;

        boolean weaponLike = isWeapon(stack);
        boolean armorLike = isArmor(stack);

        if (weaponLike) {
            int posSlots = rollSlots(tier);

            if (posSlots > 0) {
                // The weapon range is centred on 40% of the tier cap with a 25% spread each way.
                // Example, IRON: chance cap 45 gives centre 18 and range 13.5 to 22.5; damage cap
                // 125 gives centre 50 and range 37.5 to 62.5.
                double capChance = tier.getCcCap() * 0.40;
                double capDamage = tier.getCdCap() * 0.40;

                double minC = capChance * 0.75;
                double maxC = capChance * 1.25;
                double minD = capDamage * 0.75;
                double maxD = capDamage * 1.25;

                // With two slots, both stats roll with separate qualities and are then cut by
                // DOUBLE_STAT_PENALTY; an IRON chance near the 22.5 top ends near 19.1.
                if (posSlots == 2) {
                    // Double stat: both stats are scaled to 85%
                    QualityType qC = rollQualityType();
                    QualityType qD = rollQualityType();
                    chance = rollValueByQuality(minC, maxC, qC) * DOUBLE_STAT_PENALTY;
                    damage = rollValueByQuality(minD, maxD, qD) * DOUBLE_STAT_PENALTY;
                } else {
                    // Single stat (1 slot or negative+positive)
                    boolean primaryIsChance = ThreadLocalRandom.current().nextInt(100) < 55;
                    // A negative stat can only appear in the one-slot case. For weapons its odds
                    // fall with tier, from 60% at LEATHER_WOOD to 15% at NETHERITE.
                    boolean hasNegative = rollNegativeChance(tier, true);

                    if (hasNegative) {
                        // One positive (+1 quality tier bonus) + one negative
                        QualityType baseQ = rollQualityType();
                        QualityType boostedQ = baseQ.upgrade(); // Top stat quality increase

                        // The penalty scales from the centre value, not from the roll range: an
                        // IRON damage centre of 50 with a common multiplier of 0.15 to 0.30 gives
                        // -7.5 to -15.
                        if (primaryIsChance) {
                            chance = rollValueByQuality(minC, maxC, boostedQ);
                            damage = -rollNegativeValue(capDamage);
                        } else {
                            damage = rollValueByQuality(minD, maxD, boostedQ);
                            chance = -rollNegativeValue(capChance);
                        }
                    } else {
                        // Single stat: NO penalty for single stat
                        QualityType q = rollQualityType();
                        if (primaryIsChance) {
                            chance = rollValueByQuality(minC, maxC, q);
                        } else {
                            damage = rollValueByQuality(minD, maxD, q);
                        }
                    }
                }
            }
        } else if (armorLike) {
            int posSlots = rollArmorSlots(tier);

            if (posSlots > 0) {
                // Armor ranges use 25% of the tier cap
                double capRes = tier.getCrCap() * 0.25;
                double capDmgRes = tier.getCdrCap() * 0.25;

                double minR = capRes * 0.7; // Lower range
                double maxR = capRes * 1.3;
                double minDR = capDmgRes * 0.7;
                double maxDR = capDmgRes * 1.3;

                if (posSlots == 2) {
                    // Double stat: both stats are scaled to 85%
                    QualityType qR = rollQualityType();
                    QualityType qDR = rollQualityType();
                    resistance = rollValueByQuality(minR, maxR, qR) * DOUBLE_STAT_PENALTY;
                    damageResistance = rollValueByQuality(minDR, maxDR, qDR) * DOUBLE_STAT_PENALTY;
                } else {
                    // Single stat (1 slot or negative+positive)
                    boolean primaryIsRes = ThreadLocalRandom.current().nextBoolean();
                    // Armor has lower negative odds than weapons at each tier, from 50% at
                    // LEATHER_WOOD to 10% at NETHERITE.
                    boolean hasNegative = rollNegativeChance(tier, false);

                    if (hasNegative) {
                        // One positive (+1 quality tier bonus) + one negative
                        QualityType baseQ = rollQualityType();
                        QualityType boostedQ = baseQ.upgrade(); // Top stat quality increase

                        if (primaryIsRes) {
                            resistance = rollValueByQuality(minR, maxR, boostedQ);
                            damageResistance = -rollNegativeValue(capDmgRes);
                        } else {
                            damageResistance = rollValueByQuality(minDR, maxDR, boostedQ);
                            resistance = -rollNegativeValue(capRes);
                        }
                    } else {
                        // Single stat: NO penalty for single stat
                        QualityType q = rollQualityType();
                        if (primaryIsRes) {
                            resistance = rollValueByQuality(minR, maxR, q);
                        } else {
                            damageResistance = rollValueByQuality(minDR, maxDR, q);
                        }
                    }
                }
            }
        }

        // All four keys are written even when zero, so onItemAttributeModifier can read them
        // without checks and skip the zeros.
        CompoundTag tag = stack.m_41784_();
        CompoundTag stats = new CompoundTag();
        stats.m_128347_(TAG_CRIT_CHANCE, chance);
        stats.m_128347_(TAG_CRIT_DAMAGE, damage);
        stats.m_128347_(TAG_CRIT_RESISTANCE, resistance);
        stats.m_128347_(TAG_CRIT_DAMAGE_RESISTANCE, damageResistance);

        // Mark Netherite items
        if (tier == TierType.NETHERITE) {
            // Stats rolled at the NETHERITE tier are flagged right away, so applyNetheriteBoost
            // returns early for them; only compounds without the flag can be boosted.
            stats.m_128379_(TAG_NETHERITE_BOOSTED, true);
        }

        tag.m_128365_(TAG_STATS, stats);
        stack.m_41751_(tag);
    }

    /**
     * The two thresholds are cumulative cut points on a roll from 0 to 99. Example, IRON {20, 70}:
     * 0 to 19 gives no stats (20%), 20 to 69 one slot (50%), 70 to 99 two slots (30%). UNKNOWN
     * falls to {50, 90}, which is 50%, 40% and 10%.
     */
    private static int rollSlots(TierType tier) {
        int roll = ThreadLocalRandom.current().nextInt(100);
        int[] probs;

        switch (tier) {
            case LEATHER_WOOD: probs = new int[]{45, 90}; break;
            case CHAIN_STONE:  probs = new int[]{30, 80}; break;
            case IRON:         probs = new int[]{20, 70}; break;
            case GOLD:         probs = new int[]{15, 60}; break;
            case DIAMOND:      probs = new int[]{10, 50}; break;
            case NETHERITE:    probs = new int[]{5, 40};  break;
            default:           probs = new int[]{50, 90}; break;
        }

        if (roll < probs[0]) return 0;
        if (roll < probs[1]) return 1;
        return 2;
    }

    /**
     * Uses the same cut-point scheme for armor with a wider one-slot band; NETHERITE {5, 65} gives
     * 5% none, 60% one and 35% two.
     */
    private static int rollArmorSlots(TierType tier) {
        int roll = ThreadLocalRandom.current().nextInt(100);
        int[] probs;

        switch (tier) {
            case LEATHER_WOOD: probs = new int[]{40, 95}; break;
            case CHAIN_STONE:  probs = new int[]{30, 90}; break;
            case IRON:         probs = new int[]{20, 85}; break;
            case GOLD:         probs = new int[]{15, 80}; break;
            case DIAMOND:      probs = new int[]{10, 75}; break;
            case NETHERITE:    probs = new int[]{5, 65};  break;
            default:           probs = new int[]{50, 90}; break;
        }

        if (roll < probs[0]) return 0;
        if (roll < probs[1]) return 1;
        return 2;
    }

    /**
     * Any slot without its own constant, such as the off hand, falls back to the MAINHAND UUID.
     */
    private static UUID getChanceUUID(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> MAINHAND_CHANCE_UUID;
            case HEAD -> HEAD_CHANCE_UUID;
            case CHEST -> CHEST_CHANCE_UUID;
            case LEGS -> LEGS_CHANCE_UUID;
            case FEET -> FEET_CHANCE_UUID;
            default -> MAINHAND_CHANCE_UUID;
        };
    }

    private static UUID getDamageUUID(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> MAINHAND_DAMAGE_UUID;
            case HEAD -> HEAD_DAMAGE_UUID;
            case CHEST -> CHEST_DAMAGE_UUID;
            case LEGS -> LEGS_DAMAGE_UUID;
            case FEET -> FEET_DAMAGE_UUID;
            default -> MAINHAND_DAMAGE_UUID;
        };
    }

    /**
     * Weapons and other main-hand items reach the default and get the HEAD UUID, but for items
     * rolled by this class their resistance is zero, so no modifier is built from it.
     */
    private static UUID getResistanceUUID(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> HEAD_RES_UUID;
            case CHEST -> CHEST_RES_UUID;
            case LEGS -> LEGS_RES_UUID;
            case FEET -> FEET_RES_UUID;
            default -> HEAD_RES_UUID; // weapons don't have resistance
        };
    }

    private static UUID getDamageResistanceUUID(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> HEAD_DMG_RES_UUID;
            case CHEST -> CHEST_DMG_RES_UUID;
            case LEGS -> LEGS_DMG_RES_UUID;
            case FEET -> FEET_DMG_RES_UUID;
            default -> HEAD_DMG_RES_UUID;
        };
    }

    public enum TierType {
        LEATHER_WOOD, CHAIN_STONE, IRON, GOLD, DIAMOND, NETHERITE, UNKNOWN;

        /**
         * Matches by identity against the vanilla tiers and armor materials only. Any other tier
         * or material, and any item that is neither a TieredItem nor an ArmorItem, gives UNKNOWN,
         * which takes the default row of every table.
         */
        public static TierType getTier(ItemStack stack) {
            if (stack.m_41720_() instanceof TieredItem tieredItem) {
                if (tieredItem.m_43314_() == Tiers.WOOD) return LEATHER_WOOD;
                if (tieredItem.m_43314_() == Tiers.STONE) return CHAIN_STONE;
                if (tieredItem.m_43314_() == Tiers.IRON) return IRON;
                if (tieredItem.m_43314_() == Tiers.GOLD) return GOLD;
                if (tieredItem.m_43314_() == Tiers.DIAMOND) return DIAMOND;
                if (tieredItem.m_43314_() == Tiers.NETHERITE) return NETHERITE;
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

        /**
         * Weapon crit chance cap per tier, multiplied by 0.40 in generateAndApplyStats; in all
         * four cap tables GOLD sits between IRON and DIAMOND.
         */
        public double getCcCap() {
            switch(this) {
                case LEATHER_WOOD: return 20.0;
                case CHAIN_STONE:  return 30.0;
                case IRON:         return 45.0;
                case GOLD:         return 55.0;
                case DIAMOND:      return 70.0;
                case NETHERITE:    return 90.0;
                default:           return 10.0;
            }
        }

        public double getCdCap() {
            switch(this) {
                case LEATHER_WOOD: return 60.0;
                case CHAIN_STONE:  return 90.0;
                case IRON:         return 125.0;
                case GOLD:         return 150.0;
                case DIAMOND:      return 200.0;
                case NETHERITE:    return 250.0;
                default:           return 30.0;
            }
        }

        /**
         * Armor caps are multiplied by 0.25, and that scaled value is also the base passed to
         * rollNegativeValue for armor penalties.
         */
        public double getCrCap() {
            switch(this) {
                case LEATHER_WOOD: return 10.0;
                case CHAIN_STONE:  return 15.0;
                case IRON:         return 22.0;
                case GOLD:         return 28.0;
                case DIAMOND:      return 35.0;
                case NETHERITE:    return 45.0;
                default:           return 5.0;
            }
        }
        public double getCdrCap() {
            switch(this) {
                case LEATHER_WOOD: return 25.0;
                case CHAIN_STONE:  return 40.0;
                case IRON:         return 60.0;
                case GOLD:         return 75.0;
                case DIAMOND:      return 95.0;
                case NETHERITE:    return 125.0;
                default:           return 10.0;
            }
        }
    }

    // Quality odds: 70% common, 25% rare, 5% epic
    private static QualityType rollQualityType() {
        double roll = ThreadLocalRandom.current().nextDouble();
        if (roll < 0.70) return QualityType.COMMON;
        if (roll < 0.95) return QualityType.RARE;
        return QualityType.EPIC;
    }

    /**
     * Maps a quality to a band inside [min, max]. Example with 13.5 to 22.5 (delta 9): COMMON
     * draws from 16.65 to 20.25, RARE from 20.25 to 22.05, EPIC from 22.05 to 22.5. The upper end
     * is exclusive, and nextDouble needs the lower bound below the upper one, which positive caps
     * ensure.
     */
    private static double rollValueByQuality(double min, double max, QualityType quality) {
        double delta = max - min;
        double lower = 0, upper = 0;

        switch (quality) {
            case COMMON: lower = 0.35; upper = 0.75; break; // Common: 35%-75%
            case RARE:   lower = 0.75; upper = 0.95; break; // Rare: 75%-95%
            case EPIC:   lower = 0.95; upper = 1.0;  break; // Epic: 95%-100%
        }

        double valMin = min + (lower * delta);
        double valMax = min + (upper * delta);
        return ThreadLocalRandom.current().nextDouble(valMin, valMax);
    }

    /**
     * Weapons have higher negative odds than armor at every tier, and IRON and GOLD share one
     * value in both tables.
     */
    private static boolean rollNegativeChance(TierType tier, boolean isWeapon) {
        int chance;
        if (isWeapon) {
            switch (tier) {
                case LEATHER_WOOD: chance = 60; break;
                case CHAIN_STONE:  chance = 50; break;
                case IRON:         chance = 40; break;
                case GOLD:         chance = 40; break;
                case DIAMOND:      chance = 25; break;
                case NETHERITE:    chance = 15; break;
                default:           chance = 50; break;
            }
        } else {
            switch (tier) {
                case LEATHER_WOOD: chance = 50; break;
                case CHAIN_STONE:  chance = 45; break;
                case IRON:         chance = 35; break;
                case GOLD:         chance = 35; break;
                case DIAMOND:      chance = 20; break;
                case NETHERITE:    chance = 10; break;
                default:           chance = 50; break;
            }
        }
        return ThreadLocalRandom.current().nextInt(100) < chance;
    }

    // Negative values: 75% common (15-30%), 22% rare (30-50%), 3% epic (50-70%)
    private static double rollNegativeValue(double maxPositive) {
        // Returns a positive magnitude and the callers add the minus sign; since the multiplier
        // stays below 0.70, a penalty stays under 70% of the scaled cap.
        double roll = ThreadLocalRandom.current().nextDouble();
        double multMin = 0, multMax = 0;

        if (roll < 0.75) {
            // Common: 15% to 30%
            multMin = 0.15;
            multMax = 0.30;
        } else if (roll < 0.97) {
            // Rare: 30% to 50%
            multMin = 0.30;
            multMax = 0.50;
        } else {
            // Epic: 50% to 70%
            multMin = 0.50;
            multMax = 0.70;
        }

        double multiplier = ThreadLocalRandom.current().nextDouble(multMin, multMax);
        return multiplier * maxPositive;
    }

    private enum QualityType {
        COMMON, RARE, EPIC;

        /**
         * upgrade stops at the top: COMMON becomes RARE, while RARE and EPIC both become EPIC, so
         * the bonus given alongside a negative stat never goes past the highest band.
         */
        public QualityType upgrade() {
            if (this == COMMON) return RARE;
            return EPIC;
        }
    }
}
