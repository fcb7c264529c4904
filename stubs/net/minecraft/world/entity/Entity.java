// Stand-in for Minecraft: an entity in a level; its movement state is set by hand, as nothing ticks.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    public float f_19789_; // fallDistance
    public boolean onGround = true;
    public boolean inWater;
    public boolean passenger;
    public boolean sprinting;
    public double x;
    public double y;
    public double z;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() { // level()
        return level;
    }

    public boolean m_20096_() { // onGround()
        return onGround;
    }

    public boolean m_20069_() { // isInWater()
        return inWater;
    }

    public boolean m_20159_() { // isPassenger()
        return passenger;
    }

    public EntityType<?> m_6095_() { // getType()
        return type;
    }

    public boolean m_6072_() { // canChangeDimensions()
        return true;
    }

    public float m_20205_() { // getBbWidth()
        return type.width();
    }

    public float m_20206_() { // getBbHeight()
        return type.height();
    }

    public double m_20185_() { // getX()
        return x;
    }

    public double m_20186_() { // getY()
        return y;
    }

    public double m_20189_() { // getZ()
        return z;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound, recorded by the level
        level.sounds.add(sound);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
