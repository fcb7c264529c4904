/*
 * Runs one scripted session with the mod loaded and prints what its handlers do: a player equips
 * gear and attacks a zombie four times, monsters join three levels, swords are crafted, a sword is
 * reforged at a smithing table on a server and a client level, and two loot tables are rolled. The
 * state carried between steps is lastCriticalHit, which a listener on the Forge event bus fills
 * and the attack loop reads. The shared overworld also carries state: the loop slices its particle
 * and sound lists to show only each hit's effects.
 */
import com.briletra.nomorejumpcrit.init.ModAttributes;
import com.briletra.nomorejumpcrit.init.ModCreativeTabs;
import com.briletra.nomorejumpcrit.init.ModItems;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.fml.ModLoader;

/** One session with the mod loaded through the stand-in, printing what the mod's handlers do. */
public class Example {
    /**
     * Holds whichever CriticalHitEvent the bus posted last; it stays null until one is posted, and
     * the attack loop reads its result after every attack.
     */
    private static CriticalHitEvent lastCriticalHit;

    public static void main(String[] args) {
        // Loading comes first so the mod's registrations and listeners exist before the items,
        // entities and events below use them.
        ModLoader.load();
        // Subscribed before any attack so that every CriticalHitEvent posted during the attacks is
        // captured.
        MinecraftForge.EVENT_BUS.addListener((CriticalHitEvent event) -> lastCriticalHit = event);
        ServerLevel overworld = new ServerLevel(Level.f_46428_);
        Player player = new Player(overworld);
        overworld.addFreshEntity(player);

        System.out.println("== A player equips a diamond sword and iron armour");
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.IRON_LEGGINGS));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.IRON_BOOTS));
        // Equipping on a server level has already written rolled stats into each stack, as the
        // tests expect, so this prints them; empty slots are skipped.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (!player.m_6844_(slot).isEmpty()) System.out.println(slot + ": " + stats(player.m_6844_(slot)));
        }
        System.out.println("player: " + attributes(player));
        System.out.println("sword tooltip: " + sword.getTooltipLines(player));

        System.out.println("== The player hits a zombie three times on the ground, then once in a jump");
        Monster target = EntityType.ZOMBIE.create(overworld);
        for (int i = 0; i < 4; i++) {
            // Attacks 0, 1 and 2 are made standing with no fall distance; attack 3 is airborne
            // with fall distance 0.5, the state in which vanilla would give a jump critical.
            player.onGround = i < 3;
            player.f_19789_ = i < 3 ? 0 : 0.5F;
            // Health and both list sizes are taken before the attack, so the printout shows only
            // this hit's damage and the particles and sounds added after those sizes.
            float health = target.getHealth();
            int particles = overworld.particles.size();
            int sounds = overworld.sounds.size();
            player.attack(target);
            System.out.printf("damage %.2f (CriticalHitEvent %s), particles %s, sounds %s%n", health - target.getHealth(), lastCriticalHit.getResult(),
                    overworld.particles.subList(particles, overworld.particles.size()).stream().map(p -> p.count() + " " + p.type().name()).toList(),
                    overworld.sounds.subList(sounds, overworld.sounds.size()).stream().map(SoundEvent::location).toList());
        }
        // The last attack left the player airborne, so it is put back on the ground for the steps
        // that follow.
        player.onGround = true;

        System.out.println("== Zombies and a wither join the overworld, the nether and the end");
        Monster zombie = null;
        for (ServerLevel level : List.of(overworld, new ServerLevel(Level.f_46429_), new ServerLevel(Level.f_46430_))) {
            for (EntityType<Monster> type : List.of(EntityType.ZOMBIE, EntityType.f_20496_)) {
                Monster mob = type.create(level);
                level.addFreshEntity(mob);
                System.out.println(level.m_46472_().location() + " " + type + ": " + attributes(mob));
                // Both loops start with the overworld and the zombie type, so this keeps the
                // overworld zombie.
                if (zombie == null) zombie = mob;
            }
        }
        float health = player.getHealth();
        zombie.doHurtTarget(player);
        System.out.printf("the overworld zombie hits the player for %.2f%n", health - player.getHealth());

        System.out.println("== Crafting");
        ItemStack ironSword = new ItemStack(Items.IRON_SWORD);
        // Crafting rolls stats onto a stack that has none.
        player.takeCraftingResult(ironSword);
        System.out.println("iron sword: " + stats(ironSword));
        ItemStack netheriteSword = new ItemStack(Items.NETHERITE_SWORD);
        // A netherite stack that already carries stats is boosted when taken, whereas stats rolled
        // on the netherite sword itself are not, so it is given the diamond sword's before it is
        // taken.
        netheriteSword.m_41751_(sword.m_41783_().copy());
        player.takeCraftingResult(netheriteSword);
        System.out.println("netherite sword with the diamond sword's stats " + stats(sword) + ", boosted: " + stats(netheriteSword));

        CreativeModeTab tab = ModCreativeTabs.NOMOREJUMPCRIT_TAB.get();
        System.out.println("== Creative tab " + tab.getDisplayName() + ": " + tab.getDisplayItems());

        System.out.println("== Reforging the diamond sword at the smithing table");
        SmithingMenu menu = new SmithingMenu(overworld, RecipeManager.SERVER);
        // The stack in the base slot is emptied when the result is taken, while its stats tag
        // stays readable, so the printout compares the old stats with the fresh ones.
        ItemStack input = sword.m_41777_();
        // The concatenation runs left to right, so the stick is offered as base first and refused,
        // and then the sword is accepted into that slot.
        System.out.println("placed: template " + menu.place(0, new ItemStack(ModItems.REFORGE_TEMPLATE.get()))
                + ", stick as base " + menu.place(1, new ItemStack(Items.STICK)) + ", sword as base " + menu.place(1, input)
                + ", diamond " + menu.place(2, new ItemStack(Items.DIAMOND)));
        ItemStack reforged = menu.takeResult();
        System.out.println("input sword: " + stats(input) + ", reforged sword: " + stats(reforged));

        RecipeManager client = RecipeManager.SERVER.syncToClient();
        // A level built with true as its second argument, using the recipes read back by
        // syncToClient, should still produce a result from the same three inputs.
        SmithingMenu clientMenu = new SmithingMenu(new Level(Level.f_46428_, true), client);
        clientMenu.place(0, new ItemStack(ModItems.REFORGE_TEMPLATE.get()));
        clientMenu.place(1, new ItemStack(Items.IRON_SWORD));
        clientMenu.place(2, new ItemStack(Items.DIAMOND));
        System.out.println("synced to a client: " + client.getRecipes().size() + " recipe, result " + clientMenu.getResult());

        System.out.println("== Loot");
        // In the tests, only simple_dungeon yields a template; desert_pyramid rolls empty.
        for (String table : List.of("chests/simple_dungeon", "chests/desert_pyramid")) {
            System.out.println(table + ": " + LootTable.roll(new ResourceLocation(table)));
        }
        ItemStack trident = new ItemStack(Items.TRIDENT);
        player.setItemSlot(EquipmentSlot.MAINHAND, trident);
        // The trident is expected to carry all four stats at zero once equipped.
        System.out.println("== A trident equipped: " + stats(trident));
    }

    private static String stats(ItemStack stack) {
        // Prints "no stats" when the stack has no tag at all.
        return stack.m_41783_() == null ? "no stats" : stack.m_41783_().m_128469_("nomorejumpcrit_stats").toString();
    }

    private static String attributes(LivingEntity entity) {
        return String.format("crit chance %.1f, crit damage %.1f, crit resistance %.1f, crit damage resistance %.1f",
                entity.m_21133_(ModAttributes.CRIT_CHANCE.get()), entity.m_21133_(ModAttributes.CRIT_DAMAGE.get()),
                entity.m_21133_(ModAttributes.CRIT_RESISTANCE.get()), entity.m_21133_(ModAttributes.CRIT_DAMAGE_RESISTANCE.get()));
    }
}
