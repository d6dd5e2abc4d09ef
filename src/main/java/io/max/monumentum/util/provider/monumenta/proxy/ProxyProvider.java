/*
 * Reads the header text through PlayerTabOverlayAccessor and pulls the proxy name out of a "proxy:
 * <...>" tag, returning it lowercased in a Proxy record.
 */
package io.max.monumentum.util.provider.monumenta.proxy;

import io.max.monumentum.mixin.accessor.PlayerTabOverlayAccessor;
import io.max.monumentum.util.MinecraftUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;

public final class ProxyProvider {

    public record Proxy(String proxyName) {
    }

    public Proxy getCurrentProxy() {
        PlayerTabOverlayAccessor acc =
                (PlayerTabOverlayAccessor) MinecraftUtil.mc().field_1705.method_1750();

        class_2561 header = acc.getHeader();
        if (header == null) {
            return null;
        }

        String text = header.getString();

        // The pattern is compiled on every call and is case-sensitive; for "proxy: <Alpha-Beta-2>"
        // group 1 is "Alpha-Beta", which becomes "alpha-beta", and the "-2" suffix is matched but
        // dropped.
        Matcher m = Pattern.compile("proxy:\\s*<([a-zA-Z]+(?:-[a-zA-Z]+)*)(?:-(\\d+))?>").matcher(text);

        if (m.find()) {
            return new Proxy(m.group(1).toLowerCase());
        }

        // A header without a tag gives the name "NaN", unlike the null returned when no header is
        // set.
        return new Proxy("NaN");
    }
}
