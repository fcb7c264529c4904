// Stand-in for Minecraft: the status effects that the mod tests for.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19610_ = new MobEffect("effect.minecraft.blindness"); // BLINDNESS
}
