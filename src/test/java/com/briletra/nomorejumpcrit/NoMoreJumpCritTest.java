/*
 * Loads the mod once through ModLoader, then drives it through the game's classes: registration,
 * crits in combat, stats rolled onto monsters and items, tooltips, crafting boosts, reforging, the
 * creative tab and loot. The helpers share one index order, chance, damage, resistance, damage
 * resistance, between KEYS and ATTRIBUTES: withStats and stat use it for item stats, with and
 * value use it for entity attributes, and hits measures damage per hit. Level is an instance
 * field, and JUnit creates a new instance for each test, nested ones included, so the particles
 * and sounds a test inspects are its own.
 */
package com.briletra.nomorejumpcrit;

import static org.junit.jupiter.api.Assertions.*;

import com.briletra.nomorejumpcrit.init.ModAttributes;
import com.briletra.nomorejumpcrit.init.ModCreativeTabs;
import com.briletra.nomorejumpcrit.init.ModItems;
import com.briletra.nomorejumpcrit.loot.AddItemModifier;
import com.briletra.nomorejumpcrit.recipe.ReforgingRecipe;
import com.briletra.nomorejumpcrit.util.CritCalculator;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/** The mod loaded through the stand-in as Forge would load it, and driven through the game's part. */
class NoMoreJumpCritTest {
    /**
     * Index i here and in ATTRIBUTES names the same stat, and every helper takes that index, so
     * the two orders must change together.
     */
    static final String[] KEYS = {"crit_chance", "crit_damage", "crit_resistance", "crit_damage_resistance"};
    static final List<RegistryObject<Attribute>> ATTRIBUTES = List.of(ModAttributes.CRIT_CHANCE,
            ModAttributes.CRIT_DAMAGE, ModAttributes.CRIT_RESISTANCE, ModAttributes.CRIT_DAMAGE_RESISTANCE);
    final ServerLevel level = new ServerLevel(Level.f_46428_);

    @BeforeAll
    static void load() {
        // Runs once, before the first test reads any of the mod's registry objects.
        ModLoader.load();
    }

    static ItemStack withStats(Item item, double... values) {
        ItemStack stack = new ItemStack(item);
        CompoundTag stats = new CompoundTag();
        // Values fill KEYS from the start, so withStats(IRON_SWORD, 20, 0, 0, 0) stores
        // crit_chance 20 and three zeros; fewer values leave the later keys unwritten.
        for (int i = 0; i < values.length; i++) stats.m_128347_(KEYS[i], values[i]);
        stack.m_41784_().m_128365_("nomorejumpcrit_stats", stats);
        return stack;
    }

    static double stat(ItemStack stack, int key) {
        return stack.m_41784_().m_128469_("nomorejumpcrit_stats").m_128459_(KEYS[key]);
    }

    /** Adds the four values to the entity's four crit attributes. */
    static <T extends LivingEntity> T with(T entity, double... values) {
        for (int i = 0; i < values.length; i++) {
            // Each value becomes an ADDITION modifier on the attribute at the same index, e.g.
            // with(player, 1000, 100) adds 1000 chance and 100 crit damage; a random UUID per
            // modifier keeps repeated calls on one entity from clashing.
            entity.m_21051_(ATTRIBUTES.get(i).get()).m_22125_(new AttributeModifier(UUID.randomUUID(), "test", values[i], AttributeModifier.Operation.ADDITION));
        }
        return entity;
    }

    static double value(LivingEntity entity, int attribute) {
        return entity.m_21133_(ATTRIBUTES.get(attribute).get());
    }

    /** The damage that each of n hits deals. */
    static List<Float> hits(LivingEntity attacker, LivingEntity target, int n) {
        List<Float> damage = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            float health = target.getHealth();
            // Players go through attack and other entities through doHurtTarget, so both attack
            // paths can be measured; each entry is the target's health drop for one hit.
            if (attacker instanceof Player player) player.attack(target);
            else attacker.doHurtTarget(target);
            damage.add(health - target.getHealth());
        }
        return damage;
    }

    @Test
    void loadingRegistersTheModAndGivesEveryEntityTypeTheFourAttributes() {
        // Each registry must return the very object the mod's holder gives, and every registered
        // entity type must list all four attributes.
        assertSame(ModItems.REFORGE_TEMPLATE.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("nomorejumpcrit:reforge_template")));
        assertSame(ReforgingRecipe.Serializer.INSTANCE, ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("nomorejumpcrit:reforge")));
        assertSame(AddItemModifier.CODEC.get(), ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation("nomorejumpcrit:add_item")));
        assertSame(ModCreativeTabs.NOMOREJUMPCRIT_TAB.get(), ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("nomorejumpcrit:nomorejumpcrit_tab")));
        for (RegistryObject<Attribute> attribute : ATTRIBUTES) {
            assertSame(attribute.get(), ForgeRegistries.ATTRIBUTES.getValue(attribute.getId()));
            ForgeRegistries.ENTITY_TYPES.getValues().forEach(type -> assertTrue(type.attributes.contains(attribute.get()), type.toString()));
        }
    }

    @Nested
    class Combat {
        @Test
        void aJumpAttackGetsNeitherTheVanillaNorTheCustomCritical() {
            // Even with 1000 chance and 100 crit damage, all 100 airborne hits with fall distance
            // set deal exactly 1, the plain damage, so neither the vanilla jump multiplier nor a
            // rolled crit applies.
            Player player = with(new Player(level), 1000, 100);
            player.onGround = false;
            player.f_19789_ = 1;
            assertTrue(hits(player, EntityType.ZOMBIE.create(level), 100).stream().allMatch(damage -> damage == 1));
        }

        @Test
        void aSureCritAddsCritDamageAndSendsParticlesOnTheVictim() {
            // A zombie's plain hit is 3, as the next test shows, so 50 crit damage gives 3 × 1.5 =
            // 4.5; the two particle types must come in this order, and a monster's crit plays no
            // sound.
            assertEquals(List.of(4.5F), hits(with(EntityType.ZOMBIE.create(level), 1000, 50), new Player(level), 1));
            assertEquals(List.of(ParticleTypes.f_123797_, ParticleTypes.f_123808_), level.particles.stream().map(ServerLevel.Particles::type).toList());
            assertEquals(List.of(), level.sounds);
        }

        @Test
        void chanceAtOrUnderTheVictimsResistanceNeverCrits() {
            // Chance 30 against resistance 30 leaves nothing to roll, so all 50 hits stay at the
            // zombie's plain 3.
            Player victim = with(new Player(level), 0, 0, 30);
            assertTrue(hits(with(EntityType.ZOMBIE.create(level), 30), victim, 50).stream().allMatch(damage -> damage == 3));
        }

        @Test
        void critDamageIsAtLeast25AndAtMost150ForAMonster() {
            // 3.75 = 3 × 1.25: 10 crit damage against 500 crit damage resistance still adds the
            // 25% floor. Next, 2000 crit damage is held to 3 × 2.5 = 7.5, the 150% ceiling.
            assertEquals(List.of(3.75F), hits(with(EntityType.ZOMBIE.create(level), 1000, 10), with(new Player(level), 0, 0, 0, 500), 1));
            assertEquals(List.of(7.5F), hits(with(EntityType.ZOMBIE.create(level), 1000, 2000), new Player(level), 1));
        }

        @Test
        void aPlayersCritDamageHasNoCapAndPlaysTheCritSound() {
            // A player's plain hit is 1, so 1000 crit damage shows as 1 × (1 + 10) = 11, past a
            // monster's ceiling. Unarmoured, the chance is held to 10%, so all 100 hits miss a
            // crit only with probability 0.9^100, about 0.00003; each crit must add exactly one
            // crit sound.
            List<Float> damage = hits(with(new Player(level), 1000, 1000), EntityType.ZOMBIE.create(level), 100);
            assertTrue(damage.contains(11F));
            assertEquals(damage.stream().filter(d -> d == 11).count(), level.sounds.stream().filter(SoundEvents.f_12313_::equals).count());
        }

        @Test
        void aPlayersChanceCapIsTheAverageOfTheArmourTiersAndAtLeast10() {
            // Any hit above the plain 1 counts as a crit. Unarmoured, 1000 chance is held to 10%,
            // about 40 of 400 hits; in four iron pieces it is held to 45%, about 180; the bounds
            // allow for random spread.
            Player player = with(new Player(level), 1000);
            long bare = hits(player, EntityType.ZOMBIE.create(level), 400).stream().filter(d -> d > 1).count();
            player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
            player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
            player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.IRON_LEGGINGS));
            player.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.IRON_BOOTS));
            long iron = hits(player, EntityType.ZOMBIE.create(level), 400).stream().filter(d -> d > 1).count();
            assertTrue(bare > 15 && bare < 80, "10% of 400: " + bare);
            assertTrue(iron > 140 && iron < 220, "45% of 400: " + iron);
        }
    }

    @Nested
    class MonsterStats {
        Monster join(Level where, Monster mob) {
            where.addFreshEntity(mob);
            return mob;
        }

        @Test
        void aMonsterJoiningAServerLevelRollsItsStatsOnceAndAClientLevelRollsNone() {
            // The first join on the server must roll something non-zero, a second join must leave
            // all four values unchanged, and a mob joining a level built with true must stay at
            // zero.
            Monster zombie = join(level, EntityType.ZOMBIE.create(level));
            double[] first = {value(zombie, 0), value(zombie, 1), value(zombie, 2), value(zombie, 3)};
            assertTrue(first[0] + first[1] + first[2] + first[3] > 0);
            join(level, zombie);
            assertArrayEquals(first, new double[] {value(zombie, 0), value(zombie, 1), value(zombie, 2), value(zombie, 3)});
            Level client = new Level(Level.f_46428_, true);
            Monster seen = join(client, EntityType.f_20496_.create(client));
            assertEquals(0, value(seen, 0) + value(seen, 1) + value(seen, 2) + value(seen, 3));
        }

        @Test
        void bossesAndMonstersThatCantChangeDimensionsRollBossStats() {
            // Rolls are random, so 20 rounds of fresh mobs must each reach at least 90 crit damage
            // and 80 crit damage resistance; the last mob is a zombie with m_6072_ overridden to
            // return false.
            for (int i = 0; i < 20; i++) {
                Monster stuck = new Monster(EntityType.ZOMBIE, level) {
                    @Override
                    public boolean m_6072_() {
                        return false;
                    }
                };
                for (Monster boss : List.of(EntityType.f_217015_.create(level), EntityType.f_20496_.create(level), EntityType.f_20563_.create(level), stuck)) {
                    join(level, boss);
                    assertTrue(value(boss, 1) >= 90 && value(boss, 3) >= 80, boss.m_6095_() + " rolled no boss stats");
                }
            }
        }

        @Test
        void theEndMultipliesStatsBy14() {
            ServerLevel end = new ServerLevel(Level.f_46430_);
            // Each of 40 fresh mobs of a type that rolls boss stats must reach 112 crit damage
            // resistance here, the 80 floor × 1.4.
            for (int i = 0; i < 40; i++) assertTrue(value(join(end, EntityType.f_20496_.create(end)), 3) >= 112);
        }
    }

    @Nested
    class ItemStats {
        @Test
        void equippingRollsTieredStatsOnceIntoTheStack() {
            Player player = new Player(level);
            ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
            // A diamond sword's chance must land between −19.6 and 35 and it rolls no resistances;
            // setting the slot to ItemStack.f_41583_ and back must leave the whole tag as first
            // rolled.
            player.setItemSlot(EquipmentSlot.MAINHAND, sword);
            String rolled = sword.m_41783_().toString();
            assertTrue(stat(sword, 0) > -19.6 && stat(sword, 0) < 35);
            assertEquals(0, stat(sword, 2) + stat(sword, 3));
            player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            player.setItemSlot(EquipmentSlot.MAINHAND, sword);
            assertEquals(rolled, sword.m_41783_().toString());
        }

        @Test
        void armourRollsOnlyResistancesAndATaggedItemAllZeros() {
            Player player = new Player(level);
            ItemStack helmet = new ItemStack(Items.IRON_HELMET);
            ItemStack trident = new ItemStack(Items.TRIDENT);
            // Armour rolls no chance or damage; the trident gets all four keys written as 0.0
            // rather than no tag, and equipping on a level built with true writes no tag at all.
            player.setItemSlot(EquipmentSlot.HEAD, helmet);
            player.setItemSlot(EquipmentSlot.MAINHAND, trident);
            assertEquals(0, stat(helmet, 0) + stat(helmet, 1));
            assertEquals("{nomorejumpcrit_stats={crit_chance=0.0, crit_damage=0.0, crit_resistance=0.0, crit_damage_resistance=0.0}}", trident.m_41783_().toString());
            ItemStack onClient = new ItemStack(Items.IRON_SWORD);
            new Player(new Level(Level.f_46428_, true)).setItemSlot(EquipmentSlot.MAINHAND, onClient);
            assertNull(onClient.m_41783_());
        }

        @Test
        void nonZeroStatsBecomeModifiersInTheItemsOwnSlotUnderItsUuids() {
            Player player = new Player(level);
            ItemStack sword = withStats(Items.IRON_SWORD, 20, 0, 0, 0);
            // A sword holding only 20 chance adds exactly one modifier, under its fixed UUID, so
            // zero stats add none. A helmet in the main hand adds nothing because stats count only
            // in the item's own slot; worn on the head, it gives 7.
            player.setItemSlot(EquipmentSlot.MAINHAND, sword);
            assertEquals(20, value(player, 0));
            assertEquals(List.of(UUID.fromString("c0d8b2e5-1a2f-4e5d-9b8c-7f062d1a3b01")),
                    sword.getAttributeModifiers(EquipmentSlot.MAINHAND).values().stream().map(AttributeModifier::id).toList());
            player.setItemSlot(EquipmentSlot.MAINHAND, withStats(Items.IRON_HELMET, 0, 0, 7, 0));
            assertEquals(0, value(player, 0) + value(player, 2));
            player.setItemSlot(EquipmentSlot.HEAD, withStats(Items.IRON_HELMET, 0, 0, 7, 0));
            assertEquals(7, value(player, 2));
        }

        @Test
        void theTooltipListsCritLinesLastInScoreOrder() {
            // With stats 1, 2, 3, 4, entries 2 to 5 are the crit lines in KEYS order, each
            // carrying the attribute's description id as its second argument. Posting the entries
            // shuffled as 5, 3, 0, 4, 1, 2 must restore the original order, with the first two
            // entries ahead in their own order.
            List<Component> lines = withStats(Items.IRON_SWORD, 1, 2, 3, 4).getTooltipLines(null);
            for (int i = 0; i < 4; i++) {
                Object[] args = ((TranslatableContents) lines.get(i + 2).m_214077_()).m_237523_();
                assertEquals(ATTRIBUTES.get(i).get().m_22087_(), ((TranslatableContents) ((Component) args[1]).m_214077_()).m_237508_());
            }
            List<Component> posted = new ArrayList<>(List.of(lines.get(5), lines.get(3), lines.get(0), lines.get(4), lines.get(1), lines.get(2)));
            MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(null, posted));
            assertEquals(lines, posted);
        }

        @Test
        void craftingRollsMissingStatsAndBoostsNetheriteOnceAndCapped() {
            Player player = new Player(level);
            // An iron sword without stats gets some on crafting. A netherite sword with 20 chance
            // and 50 damage is taken twice but boosted once: 30 to 40 and 75 to 100 fit one factor
            // of 1.5 up to 2, and two boosts would give at least 20 × 2.25 = 45. At 40 and 100,
            // the boost stops at the caps of 45 and 125.
            ItemStack iron = new ItemStack(Items.IRON_SWORD);
            player.takeCraftingResult(iron);
            assertTrue(iron.m_41783_().m_128441_("nomorejumpcrit_stats"));
            ItemStack upgraded = withStats(Items.NETHERITE_SWORD, 20, 50, 0, 0);
            player.takeCraftingResult(upgraded);
            player.takeCraftingResult(upgraded);
            assertTrue(stat(upgraded, 0) >= 30 && stat(upgraded, 0) < 40 && stat(upgraded, 1) >= 75 && stat(upgraded, 1) < 100);
            ItemStack capped = withStats(Items.NETHERITE_SWORD, 40, 100, 0, 0);
            player.takeCraftingResult(capped);
            assertEquals(45, stat(capped, 0));
            assertEquals(125, stat(capped, 1));
        }

        @Test
        void netheriteRolledStatsAreNeverBoosted() {
            Player player = new Player(level);
            // Stats rolled when a bare netherite sword is crafted must stay as rolled when it is
            // taken again.
            ItemStack sword = new ItemStack(Items.NETHERITE_SWORD);
            player.takeCraftingResult(sword);
            String rolled = sword.m_41783_().toString();
            player.takeCraftingResult(sword);
            assertEquals(rolled, sword.m_41783_().toString());
        }
    }

    @Nested
    class ReforgingAndLoot {
        SmithingMenu menu(RecipeManager recipes) {
            // Fills the template and addition slots, asserting that each is accepted, and leaves
            // the base slot for the test.
            SmithingMenu menu = new SmithingMenu(level, recipes);
            assertTrue(menu.place(0, new ItemStack(ModItems.REFORGE_TEMPLATE.get())));
            assertTrue(menu.place(2, new ItemStack(Items.DIAMOND)));
            return menu;
        }

        @Test
        void reforgingGivesACopyOfTheItemWithFreshStats() {
            SmithingMenu menu = menu(RecipeManager.SERVER);
            // The result must be the same item with stats back inside the diamond range, while the
            // placed stack keeps its 999 tag but is left empty.
            ItemStack sword = withStats(Items.DIAMOND_SWORD, 999, 999, 0, 0);
            assertTrue(menu.place(1, sword));
            ItemStack reforged = menu.takeResult();
            assertSame(Items.DIAMOND_SWORD, reforged.m_41720_());
            assertTrue(stat(reforged, 0) < 35 && stat(reforged, 1) < 100);
            assertEquals(999, stat(sword, 0));
            assertTrue(sword.isEmpty());
        }

        @Test
        void theSlotsTakeOnlyWhatTheRecipeAccepts() {
            SmithingMenu menu = menu(RecipeManager.SERVER);
            // With the template and diamond already placed, a stick as base, a diamond as template
            // and a stick as addition are all refused; with no base, there is no result.
            assertFalse(menu.place(1, new ItemStack(Items.STICK)));
            assertFalse(menu.place(0, new ItemStack(Items.DIAMOND)));
            assertFalse(menu.place(2, new ItemStack(Items.STICK)));
            assertTrue(menu.getResult().isEmpty());
        }

        @Test
        void theRecipeLoadsFromJsonAndReachesAClientThroughTheNetwork() {
            // The recipe read back by syncToClient must keep its id and both ingredients, and must
            // still produce a trident in a menu built on it.
            RecipeManager client = RecipeManager.SERVER.syncToClient();
            ReforgingRecipe recipe = (ReforgingRecipe) client.getRecipes().get(0);
            assertEquals(new ResourceLocation("nomorejumpcrit:reforge"), recipe.getId());
            assertTrue(recipe.base.test(new ItemStack(Items.TRIDENT)));
            assertFalse(recipe.template.test(new ItemStack(Items.TRIDENT)));
            SmithingMenu menu = menu(client);
            assertTrue(menu.place(1, new ItemStack(Items.TRIDENT)));
            assertSame(Items.TRIDENT, menu.getResult().m_41720_());
        }

        @Test
        void theRareTemplateIsListedInTheModsCreativeTab() {
            assertEquals("itemGroup.nomorejumpcrit", ModCreativeTabs.NOMOREJUMPCRIT_TAB.get().getDisplayName().toString());
            assertEquals("[1 nomorejumpcrit:reforge_template]", ModCreativeTabs.NOMOREJUMPCRIT_TAB.get().getDisplayItems().toString());
            assertEquals(Rarity.RARE, ModItems.REFORGE_TEMPLATE.get().getRarity());
        }

        @Test
        void onlyTheNamedLootTableGetsATemplate() {
            // Only simple_dungeon gets a single template; desert_pyramid rolls nothing.
            assertEquals("[1 nomorejumpcrit:reforge_template]", LootTable.roll(new ResourceLocation("chests/simple_dungeon")).toString());
            assertTrue(LootTable.roll(new ResourceLocation("chests/desert_pyramid")).isEmpty());
        }
    }

    @Test
    void critCalculatorCapsChanceAndDamageByWeightedGear() {
        // With 1000 chance and damage but no gear, the calculator gives no crit and a multiplier
        // of 1.0. A diamond sword and an iron helmet give 3.0 × 0.40 + 2.25 × 0.15 + 1.0 × 0.45 =
        // 1.9875, with the remaining share of 0.45 counting at 1.0.
        Player player = with(new Player(level), 1000, 1000);
        assertFalse(CritCalculator.shouldCriticalHit(player));
        assertEquals(1.0F, CritCalculator.getCriticalDamage(player));
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        assertEquals(3.0 * 0.40 + 2.25 * 0.15 + 1.0 * 0.45, CritCalculator.getCriticalDamage(player), 1e-5);
    }
}
