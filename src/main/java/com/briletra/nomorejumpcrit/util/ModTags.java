/*
 * Holds the item tag key stats_allowed in the nomorejumpcrit namespace, built by a private helper
 * that joins that namespace with the given name.
 */
package com.briletra.nomorejumpcrit.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModTags {
    public static class Items {
        public static final TagKey<Item> STATS_ALLOWED = tag("stats_allowed");

        private static TagKey<Item> tag(String name) {
            return ItemTags.create(new ResourceLocation("nomorejumpcrit", name));
        }
    }
}
