// Stand-in for Minecraft's ItemCooldownManager (intermediary class_1796): per-item cooldowns the
// server sets, counted in the player's ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {

    /** Private in the host; monumentum.accesswidener makes it accessible. */
    public final Map<class_1792, class_1797> field_8024 = new HashMap<>();
    private int field_8025;

    /** isCoolingDown(item) */
    public boolean method_7904(class_1792 item) {
        return method_7905(item, 0f) > 0f;
    }

    /** getCooldownProgress(item, tickDelta) */
    public float method_7905(class_1792 item, float tickDelta) {
        class_1797 entry = field_8024.get(item);
        if (entry == null) return 0f;
        float total = entry.field_8027 - entry.field_8028;
        float left = entry.field_8027 - (field_8025 + tickDelta);
        return Math.max(0f, Math.min(1f, left / total));
    }

    /** set(item, duration) */
    public void method_7906(class_1792 item, int duration) {
        field_8024.put(item, new class_1797(field_8025, field_8025 + duration));
    }

    /** update(): one tick passes. */
    public void method_7903() {
        field_8025++;
        field_8024.values().removeIf(entry -> entry.field_8027 <= field_8025);
    }

    /** ItemCooldownManager.Entry: package-private in the host, with endTick widened by monumentum.accesswidener. */
    public static class class_1797 {
        final int field_8028;
        public final int field_8027;

        class_1797(int startTick, int endTick) {
            this.field_8028 = startTick;
            this.field_8027 = endTick;
        }
    }
}
