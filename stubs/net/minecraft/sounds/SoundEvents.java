// Stand-in for Minecraft: the sounds that the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12313_ = new SoundEvent("minecraft:entity.player.attack.crit"); // PLAYER_ATTACK_CRIT
}
