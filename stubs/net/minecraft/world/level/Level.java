// Stand-in for Minecraft: a dimension's level, on the server or on a client; it records the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public static final ResourceKey<Level> f_46428_ = dimension("overworld"); // OVERWORLD
    public static final ResourceKey<Level> f_46429_ = dimension("the_nether"); // NETHER
    public static final ResourceKey<Level> f_46430_ = dimension("the_end"); // END

    public final boolean f_46443_; // isClientSide
    private final ResourceKey<Level> dimension;
    private final RandomSource random = RandomSource.create();
    public final List<SoundEvent> sounds = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    private static ResourceKey<Level> dimension(String path) {
        return ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation(path));
    }

    public ResourceKey<Level> m_46472_() { // dimension()
        return dimension;
    }

    public RandomSource m_213780_() { // getRandom()
        return random;
    }

    /** An entity is added to the level: EntityJoinLevelEvent fires. */
    public void addFreshEntity(Entity entity) {
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
    }
}
