// Stand-in for Minecraft: the keys of vanilla registries that the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

public class Registries {
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = // CREATIVE_MODE_TAB
            ResourceKey.createRegistryKey(new ResourceLocation("creative_mode_tab"));
}
