/*
 * Captures a player's health, max health, absorption and health fraction. From them it derives a
 * label, a colour and a draw scale that grows as the fraction falls.
 */
package io.max.monumentum.feature.vitals.players;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

public record PlayerVitals(int health, int maxHealth, int absorption, float percent) {

    public static PlayerVitals of(final class_1657 player) {
        // Computed from the raw values before the int casts, so 7.5 of 20 gives 0.375, not 7 / 20.
        final float percent = player.method_6032() / player.method_6063();

        return new PlayerVitals((int) player.method_6032(), (int) player.method_6063(), (int) player.method_6067(), percent);
    }

    public float scale() {
        // Full health gives 1.0, a fraction of 0.4 gives 2.5, and zero gives 3.5.
        return (1.4f - percent) * 2.5f;
    }

    public class_2561 format(final class_1657 player) {
        final class_2561 badStatus = class_2561.method_43470(player.method_5809() ? "🔥" : "")
                .method_27693(player.method_5771() ? "❗" : "")
                .method_27692(class_124.field_1080);

        // Absorption below 1, including a value truncated to 0, adds an empty component. The
        // health number takes its colour from the fraction thresholds in healthColor.
        return class_2561.method_43470(String.valueOf(health)).method_27692(healthColor())
                .method_10852(absorption >= 1 ? class_2561.method_43470("+" + absorption).method_27692(class_124.field_1080) : class_2561.method_43473())
                .method_10852(class_2561.method_43470("/" + maxHealth).method_27692(class_124.field_1063))
                .method_10852(badStatus);
    }

    private class_124 healthColor() {
        if (percent > 0.8f) return class_124.field_1068;
        if (percent > 0.5f) return class_124.field_1054;
        if (percent > 0.3f) return class_124.field_1061;
        return class_124.field_1079;
    }

}
