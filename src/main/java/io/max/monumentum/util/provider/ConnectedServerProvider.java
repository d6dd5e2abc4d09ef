/*
 * Decides whether the connection is to a Monumenta server by checking field_3761 of the captured
 * server object for "playmonumenta.com", and reads an online count only in that case.
 */
package io.max.monumentum.util.provider;

import io.max.monumentum.util.MinecraftUtil;

import net.minecraft.class_642;

/**
 * Checks if we're on a Monumenta server
 */

public final class ConnectedServerProvider {

    /**
     * Captured once when the instance is built, so later server changes are not seen by this
     * object.
     */
    class_642 server = MinecraftUtil.mc().method_1558();

    public boolean isMonumenta() {
        return server != null && server.field_3761.contains("playmonumenta.com");
    }

    public int getMonumentaOnlineCount() {
        if (isMonumenta() && server != null && server.field_41861 != null) {
            return server.field_41861.comp_1280();
        }
        return 0;
    }

}
