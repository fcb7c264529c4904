// Stand-in for Forge: a global loot modifier that acts only when all its conditions hold.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    /** Decodes the "conditions" array; forge:loot_table_id is the one condition stood in. */
    private static final Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = json -> json.getAsJsonArray().asList().stream()
            .map(JsonElement::getAsJsonObject).map(LootModifier::condition).toArray(LootItemCondition[]::new);

    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditionsIn) {
        this.conditions = conditionsIn;
    }

    private static LootItemCondition condition(JsonObject json) {
        // Any other condition type makes decoding fail here, where Forge decodes every registered
        // loot condition.
        if (!"forge:loot_table_id".equals(json.get("condition").getAsString())) {
            throw new JsonParseException("Unknown loot condition: " + json.get("condition"));
        }
        return new LootTableIdCondition(new ResourceLocation(json.get("loot_table_id").getAsString()));
    }

    protected static <T extends LootModifier> Products.P1<RecordCodecBuilder.Mu<T>, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
        return instance.group(LOOT_CONDITIONS_CODEC.fieldOf("conditions").forGetter(modifier -> modifier.conditions));
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) return generatedLoot;
        }
        return doApply(generatedLoot, context);
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
