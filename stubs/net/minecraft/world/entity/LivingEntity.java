// Stand-in for Minecraft: a living entity with attributes, equipment, effects and health.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Set<MobEffect> effects = new HashSet<>();
    private final RandomSource random = RandomSource.create();
    public boolean onClimbable;
    private float health;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        type.attributes.forEach(attribute -> attributes.put(attribute, new AttributeInstance(attribute)));
        health = type.maxHealth();
    }

    public AttributeInstance m_21051_(Attribute attribute) { // getAttribute(attribute), null when the type lacks it
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) { // getAttributeValue(attribute)
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_() + " on " + m_6095_());
        return instance.m_22135_();
    }

    public RandomSource m_217043_() { // getRandom()
        return random;
    }

    public ItemStack m_21205_() { // getMainHandItem()
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot(slot)
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public Iterable<ItemStack> m_6168_() { // getArmorSlots(), feet first
        return List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD));
    }

    public boolean m_6147_() { // onClimbable()
        return onClimbable;
    }

    public boolean m_21023_(MobEffect effect) { // hasEffect(effect)
        return effects.contains(effect);
    }

    public void addEffect(MobEffect effect) {
        effects.add(effect);
    }

    public float getHealth() {
        return health;
    }

    /** Fires LivingEquipmentChangeEvent, then swaps the old stack's modifiers for the new one's. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = m_6844_(slot);
        equipment.put(slot, stack);
        // Fires at once with only the new stack; Minecraft notices the change on the next tick and
        // swaps the modifiers there.
        MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, stack));
        old.getAttributeModifiers(slot).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) instance.m_22120_(modifier.id());
        });
        stack.getAttributeModifiers(slot).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) instance.m_22125_(modifier);
        });
    }

    /** Fires LivingHurtEvent; unless it is canceled, health falls by its amount. */
    public boolean hurt(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        // Health drops by the event amount alone, with no armour, absorption, invulnerability time
        // or death as in Minecraft.
        health -= event.getAmount();
        return true;
    }

    /** A melee attack by a mob. */
    public boolean doHurtTarget(LivingEntity target) {
        return target.hurt(new DamageSource(this), attackDamage());
    }

    /**
     * Taken from the type, not the attack damage attribute as in Minecraft, so modifiers leave it
     * unchanged.
     */
    protected float attackDamage() {
        return m_6095_().attackDamage();
    }
}
