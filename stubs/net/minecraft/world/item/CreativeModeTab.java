// Stand-in for Minecraft: a creative inventory tab, its title, icon and listed items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder builder) {
        this.title = builder.title;
        this.icon = builder.icon;
        this.generator = builder.generator;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return title;
    }

    public ItemStack getIconItem() {
        // Asked afresh on each call, while Minecraft caches the first stack.
        return icon.get();
    }

    /** The tab's contents, as its display items generator lists them. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        // Runs the generator on every call with permissions off, while Minecraft fills the list
        // once per rebuild.
        generator.accept(new ItemDisplayParameters(false), item -> items.add(new ItemStack(item)));
        return items;
    }

    public record ItemDisplayParameters(boolean hasPermissions) {}

    public interface Output {
        void m_246326_(ItemLike item); // accept(item)
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator generator;

        public Builder m_257737_(Supplier<ItemStack> icon) { // icon(supplier)
            this.icon = icon;
            return this;
        }

        public Builder m_257941_(Component title) { // title(component)
            this.title = title;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) { // displayItems(generator)
            this.generator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() { // build()
            return new CreativeModeTab(this);
        }
    }
}
