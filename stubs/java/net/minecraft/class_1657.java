// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): a player with an inventory,
// experience and item cooldowns.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Only the main hand reads the inventory; other slots read class_1309's map, where Minecraft reads
 * off hand and armor from the inventory too.
 */
public abstract class class_1657 extends class_1309 {

    public int field_7520;
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1796 cooldowns = new class_1796();

    protected class_1657(class_1937 world, GameProfile profile) {
        super(world, 0.6f, 1.8f);
        this.profile = profile;
        method_5667();
        standin$setUuid(profile.getId());
    }

    @Override
    protected class_2561 standin$typeName() {
        return class_2561.method_43470(profile.getName());
    }

    /** getInventory() */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getItemCooldownManager() */
    public class_1796 method_7357() {
        return cooldowns;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_7391() : super.method_6118(slot);
    }

    /** sendMessage(text, overlay) */
    public void method_7353(class_2561 message, boolean overlay) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.method_7903();
    }
}
