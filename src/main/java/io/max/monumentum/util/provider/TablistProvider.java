package io.max.monumentum.util.provider;

import io.max.monumentum.mixin.accessor.PlayerTabOverlayAccessor;
import io.max.monumentum.util.MinecraftUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

public final class TablistProvider {

    /**
     * Both caches start empty, so an empty footer on the first call returns the empty list without
     * parsing.
     */
    private class_2561 lastFooter = class_2561.method_43473();
    private List<class_2561> lastBossInfo = List.of();

    /**
     * Get the boss info segments from the tablist footer
     *
     * @return the boss info segments of the tablist footer
     */
    public List<class_2561> getBossInfo() {
        var footer = getFooter();

        if (footer.equals(lastFooter)) {
            return lastBossInfo;
        }

        lastFooter = footer;

        if (footer.getString().isBlank()) {
            lastBossInfo = List.of();
            return lastBossInfo;
        }

        List<class_5250> segments = new ArrayList<>();
        // The array wrapper lets the lambda swap the current segment, since captured locals must
        // be effectively final.
        class_5250[] current = {class_2561.method_43473()};

        footer.method_27658((style, string) -> {
            // Colons are dropped and the text is split on " | ". Limit -1 keeps trailing empty
            // parts, so a separator ending a styled run still closes its segment. For example, "A
            // | B" gives ["A", "B"].
            var parts = string.replace(":", "").split(" \\| ", -1);

            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    // We hit a `|`, so put everything in the current component on the list and make a new one
                    segments.add(current[0]);
                    current[0] = class_2561.method_43473();
                }

                if (!parts[i].isEmpty()) {
                    // Only append nonempty components
                    current[0].method_10852(class_2561.method_43470(parts[i]).method_27696(style));
                }
            }

            // Returning empty keeps the visitor going over every styled part.
            return Optional.empty();
        }, class_2583.field_24360);

        // get last one
        segments.add(current[0]);

        // filter out the "total players (server id)" section
        lastBossInfo = segments.stream()
                .filter(component -> !component.getString().contains("Total players"))
                .filter(component -> !component.getString().isBlank())
                .map(component -> (class_2561) component).toList();
        return lastBossInfo;
    }

    /**
     * Get the tablist footer
     *
     * @return the tablist footer, or an empty component if there is none
     */
    private class_2561 getFooter() {
        var footer = ((PlayerTabOverlayAccessor) MinecraftUtil.mc().field_1705.method_1750()).getFooter();

        if (footer == null) {
            return class_2561.method_43473();
        }
        return footer;
    }
}
