// Stand-in for Minecraft's LivingEntity (intermediary class_1309): health and held items.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/**
 * Health, max health and absorption are plain fields, set only together and never clamped, while
 * Minecraft reads max health from attributes and clamps health to it.
 */
public class class_1309 extends class_1297 {

    private float health;
    private float maxHealth;
    private float absorption;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1309(class_1937 world, float width, float height) {
        super(world, width, height);
        this.health = 20;
        this.maxHealth = 20;
    }

    public void standin$setHealth(float health, float maxHealth, float absorption) {
        this.health = health;
        this.maxHealth = maxHealth;
        this.absorption = absorption;
    }

    /** getHealth() */
    public float method_6032() {
        return health;
    }

    /** getMaxHealth() */
    public float method_6063() {
        return maxHealth;
    }

    /** getAbsorptionAmount() */
    public float method_6067() {
        return absorption;
    }

    /** getEquippedStack(slot) */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /** equipStack(slot, stack) */
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** getMainHandStack() */
    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    /** getOffHandStack() */
    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }
}
