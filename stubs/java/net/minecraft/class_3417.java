// Stand-in for Minecraft's SoundEvents (intermediary class_3417): the sounds the code plays.
package net.minecraft;

public final class class_3417 {

    private class_3417() {
    }

    /** ENTITY_EXPERIENCE_ORB_PICKUP */
    public static final class_3414 field_14627 = new class_3414(new class_2960("minecraft", "entity.experience_orb.pickup"));
    /** The sound SoundService plays as its neutral cue. */
    public static final class_3414 field_46934 = new class_3414(new class_2960("minecraft", "field_46934"));
    /** The sound SoundService plays as its negative cue. */
    public static final class_3414 field_46935 = new class_3414(new class_2960("minecraft", "field_46935"));
    /** UI_BUTTON_CLICK */
    public static final class_3414 field_15015 = new class_3414(new class_2960("minecraft", "ui.button.click"));
}
