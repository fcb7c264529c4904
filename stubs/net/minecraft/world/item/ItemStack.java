// Stand-in for Minecraft: a stack of an item, with its NBT tag; the empty stack holds no item.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null); // EMPTY
    private static final DecimalFormat MODIFIER_FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this.item = item == null ? null : item.asItem();
        this.count = item == null ? 0 : 1;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public Item m_41720_() { // getItem()
        return item;
    }

    public ItemStack m_41777_() { // copy(), the tag copied too
        ItemStack copy = new ItemStack(item);
        copy.count = count;
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public CompoundTag m_41783_() { // getTag(), may be null
        return tag;
    }

    public CompoundTag m_41784_() { // getOrCreateTag()
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(CompoundTag tag) { // setTag(tag)
        this.tag = tag;
    }

    public boolean m_204117_(TagKey<Item> tagKey) { // is(tagKey), the item is in that item tag
        return item != null && ForgeRegistries.ITEMS.isInTag(tagKey, item);
    }

    /** The modifiers this stack gives in a slot, gathered through ItemAttributeModifierEvent. */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }

    /** The name, then per slot a header and one line per modifier, then ItemTooltipEvent. */
    public List<Component> getTooltipLines(Player player) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.m_237115_(item.getDescriptionId()));
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            Multimap<Attribute, AttributeModifier> modifiers = getAttributeModifiers(slot);
            if (modifiers.isEmpty()) continue;
            // Minecraft puts an empty line before each slot header; none is added here.
            lines.add(Component.m_237115_("item.modifiers." + slot.name().toLowerCase(Locale.ROOT)));
            // Every modifier shows as plus or take of its bare amount; Minecraft shows the
            // player's base attack damage and speed modifiers as an equals line with the base
            // value added.
            modifiers.forEach((attribute, modifier) -> lines.add(Component.m_237115_(
                    "attribute.modifier." + (modifier.amount() < 0 ? "take" : "plus") + ".0",
                    MODIFIER_FORMAT.format(Math.abs(modifier.amount())), Component.m_237115_(attribute.m_22087_()))));
        }
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(player, lines));
        return lines;
    }

    @Override
    public String toString() {
        // An empty stack gives "empty" and a tag is appended, while Minecraft prints only the
        // count and the item.
        return isEmpty() ? "empty" : count + " " + item + (tag == null ? "" : " " + tag);
    }
}
