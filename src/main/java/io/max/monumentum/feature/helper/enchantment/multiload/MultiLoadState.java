/*
 * Tracks the Multi-Load ammo and capacity of the held item from its NBT. The constructor registers
 * a held-item listener that recomputes all three fields on each change. The getters return the
 * values from the last change.
 */
package io.max.monumentum.feature.helper.enchantment.multiload;

import io.max.monumentum.service.HeldItemService;
import io.max.monumentum.util.helper.MonumentaNbt;

import net.minecraft.class_2487;

public class MultiLoadState {
    private boolean mActive = false;
    private int mCurrentAmmo = 0;
    private int mCapacity = 0;

    public MultiLoadState() {
        HeldItemService.ON_CHANGED.register(item -> {
            class_2487 enchantments = MonumentaNbt.getNestedCompound(item, "Stock", "Enchantments");

            // 10 is the compound tag type
            mActive = enchantments != null && enchantments.method_10573("Multi-Load", 10);

            if (!mActive) {
                // Reset so that nothing renders
                mCurrentAmmo = 0;
                mCapacity = 0;
                return;
            }

            // A missing PlayerModified compound counts as no loaded ammo.
            class_2487 playerModified = MonumentaNbt.getNestedCompound(item, "PlayerModified");
            // Read how much ammo is currently loaded
            mCurrentAmmo = playerModified != null ? playerModified.method_10550("RepeaterAmmo") : 0;

            class_2487 multiLoad = MonumentaNbt.getNestedCompound(item, "Stock", "Enchantments", "Multi-Load");
            // For example, a Multi-Load level of 2 gives a capacity of 3; a missing Multi-Load
            // compound gives 0.
            mCapacity = multiLoad != null ? multiLoad.method_10550("Level") + 1 : 0; // capacity is the Multi-Load level + 1
        });
    }

    /**
     * Checked by MultiloadHelperGuiFeature to decide whether the ammo text is drawn.
     */
    public boolean isActive() {
        return mActive;
    }

    public int getCurrentAmmo() {
        return mCurrentAmmo;
    }

    public int getCapacity() {
        return mCapacity;
    }
}
