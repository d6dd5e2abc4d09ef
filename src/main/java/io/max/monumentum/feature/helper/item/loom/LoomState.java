/*
 * Holds static flags, shared by every reader, for whether the held item is the loom (matched by
 * display name) and which mode its NBT selects. register hooks them to held-item changes, and
 * until it runs isHeld stays false and mode stays BRIDGE.
 */
package io.max.monumentum.feature.helper.item.loom;

import io.max.monumentum.service.HeldItemService;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

public final class LoomState {

  private static final String LOOM_NAME = "Worldshaper's Loom";
  private static final String MODE_NBT_KEY = "WorldshapersLoomSelectedMode";

  private static boolean mHeld = false;
  private static LoomMode mMode = LoomMode.BRIDGE;

  private LoomState() {
  }

  public static void register() {
    HeldItemService.ON_CHANGED.register(item -> {
      mHeld = !item.method_7960() && LOOM_NAME.equals(item.method_7964().getString());
      // The mode is reread on every change and resets to BRIDGE once the loom is no longer held.
      mMode = mHeld ? readMode(item) : LoomMode.BRIDGE;
    });
  }

  public static boolean isHeld() {
    return mHeld;
  }

  public static LoomMode mode() {
    return mMode;
  }

  private static LoomMode readMode(final class_1799 item) {
    final class_2487 tag = item.method_7969();
    // A stack without a tag gets BRIDGE; otherwise the int under Monumenta, then PlayerModified,
    // then the mode key is passed to LoomMode.fromIndex.
    if (tag == null) {
      return LoomMode.BRIDGE;
    }
    return LoomMode.fromIndex(
        tag
            .method_10562("Monumenta")
            .method_10562("PlayerModified")
            .method_10550(MODE_NBT_KEY));
  }
}
