// Stand-in for Minecraft: a loot table roll. With no vanilla loot data, a table rolls nothing of its
// own; what it rolls then passes through every global loot modifier, as Forge does.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public class LootTable {
    /** The global loot modifiers that the server loaded from data. */
    public static final List<IGlobalLootModifier> GLOBAL_MODIFIERS = new ArrayList<>();

    public static ObjectArrayList<ItemStack> roll(ResourceLocation id) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        LootContext context = new LootContext(id);
        for (IGlobalLootModifier modifier : GLOBAL_MODIFIERS) loot = modifier.apply(loot, context);
        return loot;
    }
}
