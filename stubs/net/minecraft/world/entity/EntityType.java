// Stand-in for Minecraft: the vanilla entity types that the mod, the example and the tests use.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class EntityType<T extends Entity> {
    /**
     * create builds a working Player here, while Minecraft's player type has no factory, so its
     * create gives null.
     */
    public static final EntityType<Player> PLAYER = register("player", (type, level) -> new Player(level), 0.6F, 1.8F, 20, 1);
    public static final EntityType<Monster> ZOMBIE = register("zombie", Monster::new, 0.6F, 1.95F, 20, 3);
    public static final EntityType<Monster> f_217015_ = register("warden", Monster::new, 0.9F, 2.9F, 500, 30); // WARDEN
    public static final EntityType<Monster> f_20496_ = register("wither", (type, level) -> new Monster(type, level) { // WITHER
        @Override
        public boolean m_6072_() {
            return false;
        }
    }, 0.9F, 3.5F, 300, 8);
    public static final EntityType<LivingEntity> f_20565_ = register("ender_dragon", (type, level) -> new LivingEntity(type, level) { // ENDER_DRAGON
        @Override
        public boolean m_6072_() {
            return false;
        }
    }, 16F, 8F, 200, 10);
    public static final EntityType<Monster> f_20563_ = register("elder_guardian", Monster::new, 2F, 2F, 80, 8); // ELDER_GUARDIAN

    public interface Factory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private final Factory<T> factory;
    private final float width;
    private final float height;
    /**
     * Health and damage are fixed on the type here; in Minecraft they come from the entity's
     * attributes.
     */
    private final float maxHealth;
    private final float attackDamage;
    /** The attributes that an entity of this type gets; EntityAttributeModificationEvent adds to them. */
    public final Set<Attribute> attributes = new LinkedHashSet<>();

    private EntityType(Factory<T> factory, float width, float height, float maxHealth, float attackDamage) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
        this.attackDamage = attackDamage;
    }

    private static <T extends Entity> EntityType<T> register(String id, Factory<T> factory, float width, float height, float maxHealth, float attackDamage) {
        EntityType<T> type = new EntityType<>(factory, width, height, maxHealth, attackDamage);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
        return type;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public float maxHealth() {
        return maxHealth;
    }

    public float attackDamage() {
        return attackDamage;
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this));
    }
}
