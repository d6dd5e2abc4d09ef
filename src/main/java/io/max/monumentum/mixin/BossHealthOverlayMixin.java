/*
 * Rewrites boss bar names through BossbarFormatterHelper after each update packet while keeping
 * the unformatted name the server sent. A snapshot taken at the start of method_1795 is compared
 * with the names at its end. A changed name was set by the server and becomes the stored original.
 * An unchanged name is the earlier formatted text, so formatting starts again from the stored
 * original rather than from its own output.
 */
package io.max.monumentum.mixin;

import io.max.monumentum.config.Config;
import io.max.monumentum.util.helper.BossbarFormatterHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_2629;
import net.minecraft.class_337;
import net.minecraft.class_345;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_337.class)
public class BossHealthOverlayMixin {

    @Final @Shadow Map<UUID, class_345> field_2060;
    @Unique private final Map<UUID, class_2561> originalNames = new HashMap<>();
    @Unique private Map<UUID, class_2561> nameSnapshot = new HashMap<>();

    // Remembers the names before the packet is applied, so names changed by the server can be detected afterwards
    @Inject(method = "method_1795", at = @At("HEAD"))
    private void onBeforeUpdate(final class_2629 packet, final CallbackInfo ci) {
        if (!Config.isShowPercentageInBossbars) return;
        nameSnapshot = new HashMap<>(field_2060.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().method_5414())));
    }

    @Inject(method = "method_1795", at = @At("TAIL"))
    private void onAfterUpdate(final class_2629 packet, final CallbackInfo ci) {
        if (!Config.isShowPercentageInBossbars) return;

        for (final Map.Entry<UUID, class_345> entry : field_2060.entrySet()) {
            final UUID id = entry.getKey();
            final class_345 event = entry.getValue();
            // A bar added by this packet has no snapshot entry, so equals(null) is false and its
            // name is recorded.
            if (!event.method_5414().equals(nameSnapshot.get(id))) {
                originalNames.put(id, event.method_5414());
            }

            final class_2561 original = originalNames.get(id);
            if (original != null) {
                event.method_5413(BossbarFormatterHelper.format(original, event.method_5412()));
            }
        }

        // Drops stored originals for bars no longer in the map, so entries for removed bars are
        // not kept.
        originalNames.keySet().retainAll(field_2060.keySet());
    }

}
