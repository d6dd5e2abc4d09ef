// Stand-in for Minecraft's PlayerListEntry (intermediary class_640): one row of the tab list.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {

    private final GameProfile profile;
    private class_2561 displayName;
    private boolean listed = true;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    /** getProfile() */
    public GameProfile method_2966() {
        return profile;
    }

    /** getDisplayName(): null when the server gave none. */
    public class_2561 method_2971() {
        return displayName;
    }

    /** setDisplayName(text) */
    public void method_2962(class_2561 displayName) {
        this.displayName = displayName;
    }

    boolean standin$listed() {
        return listed;
    }

    void standin$setListed(boolean listed) {
        this.listed = listed;
    }

    /** getSkinTextures(): the default skin of the profile. */
    public class_8685 method_52810() {
        return new class_8685(new class_2960("minecraft", "textures/entity/player/wide/steve.png"));
    }
}
