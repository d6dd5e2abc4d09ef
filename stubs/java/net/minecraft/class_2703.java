// Stand-in for Minecraft's PlayerListS2CPacket (intermediary class_2703): players added to the tab
// list, or their listed flag and display name updated.
package net.minecraft;

import java.util.List;

import com.mojang.authlib.GameProfile;

public record class_2703(List<Entry> entries) {

    /** One player: its profile, whether it is listed, its display name (null for none). */
    public record Entry(GameProfile profile, boolean listed, class_2561 displayName) {
    }
}
