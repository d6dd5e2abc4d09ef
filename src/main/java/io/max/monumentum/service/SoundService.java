/*
 * Wraps a sound event with method_4757 and hands it to method_4873 of method_1483. Three presets
 * play fixed feedback sounds at volume 0.5 with their own pitch.
 */
package io.max.monumentum.service;

import net.minecraft.class_1109;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public final class SoundService extends Service {

    public static void playClientSound(class_3414 event) {
       // Defaults to volume 0.5 and pitch 1.
       playClientSound(event, 0.5F, 1F);
    }

    public static void playClientSound(class_3414 event, float volume, float pitch) {
        // The arguments go to method_4757 as pitch then volume, the reverse of this method's own
        // parameter order.
        class_1109 soundInstance = class_1109.method_4757(event, pitch, volume);
        sendToManager(soundInstance);
    }
    
    public static void playPositive() {
        playClientSound(class_3417.field_14627, 0.5f, 1.67f);
    }

    public static void playNegative() {
        playClientSound(class_3417.field_46935, 0.5f, 0.1f);
    }

    public static void playNeutral() {
        playClientSound(class_3417.field_46934, 0.5f, 0.5f);
    }

    private static void sendToManager(class_1109 sound) {
        minecraft.method_1483().method_4873(sound);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

}
