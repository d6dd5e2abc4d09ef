/*
 * Captures a mob's health and max health as integers and turns them into one styled text line, for
 * example 12;20.
 */
package io.max.monumentum.feature.vitals.mob;

import net.minecraft.class_124;
import net.minecraft.class_1308;
import net.minecraft.class_2561;

public record MobVitals(int health, int maxHealth) {

    public static MobVitals of(final class_1308 mob) {
        // The (int) casts truncate toward zero, so a value of 12.7 becomes 12.
        return new MobVitals((int) mob.method_6032(), (int) mob.method_6063());
    }

    public class_2561 format() {
        return class_2561.method_43470(String.valueOf(health)).method_27692(class_124.field_1061)
                .method_10852(class_2561.method_43470(";").method_27692(class_124.field_1063))
                .method_10852(class_2561.method_43470(String.valueOf(maxHealth)).method_27692(class_124.field_1063));
    }

}
