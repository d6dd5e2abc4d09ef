/*
 * Feeds BrokenSpawnersService and ChestLootingService from three client packet handlers. Single
 * block updates and section updates reach both services at the start of handling, while finished
 * chunk loads are scanned for block entities of two block types. Every handler first requires
 * method_18854() on the client instance to return true. The chunk scan runs at TAIL, after the
 * vanilla handler has processed the packet, and reads the chunk through the shadowed
 * method_2890().
 */
package io.max.monumentum.mixin.network;

import io.max.monumentum.service.BrokenSpawnersService;
import io.max.monumentum.service.ChestLootingService;

import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2626;
import net.minecraft.class_2637;
import net.minecraft.class_2672;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Seeder for the two block-state trackers ({@link BrokenSpawnersService} +
 * {@link ChestLootingService}). Single block updates and section updates are
 * forwarded to both services; on chunk load, spawner and chest block entities
 * are forwarded to their tracker.
 *
 * <p>The chunk-load pass is skipped unless
 * {@link BrokenSpawnersService#isCaring()} or {@link ChestLootingService#isCaring()}
 * reports interest.
 */
@Mixin(class_634.class)
public abstract class ClientPacketListenerBlockMixin {

    /**
     * Shadowed so the chunk handler can reach the listener's level and read the chunk that was
     * just handled.
     */
    @Shadow
    public abstract class_638 method_2890();

    @Inject(method = "method_11136(Lnet/minecraft/class_2626;)V", at = @At("HEAD"))
    private void monumentum$onHandleBlockUpdatePre(class_2626 packet, CallbackInfo ci) {
        if (!class_310.method_1551().method_18854()) return;
        BrokenSpawnersService.onBlockUpdate(packet.method_11309(), packet.method_11308());
        ChestLootingService.onBlockUpdate(packet.method_11309(), packet.method_11308());
    }

    @Inject(method = "method_11100(Lnet/minecraft/class_2637;)V", at = @At("HEAD"))
    private void monumentum$onHandleChunkBlocksUpdatePre(class_2637 packet, CallbackInfo ci) {
        if (!class_310.method_1551().method_18854()) return;
        // The section packet is walked twice, once per service, so each tracker receives every
        // changed position with its new state, spawners first as in the single-update handler.
        packet.method_30621(BrokenSpawnersService::onBlockUpdate);
        packet.method_30621(ChestLootingService::onBlockUpdate);
    }

    @Inject(method = "method_11128(Lnet/minecraft/class_2672;)V", at = @At("TAIL"))
    private void monumentum$onLevelChunkWithLight(class_2672 packet, CallbackInfo ci) {
        if (!class_310.method_1551().method_18854()) return;
        // The scan is skipped only when neither tracker reports interest; if either one does, both
        // receive their matching entries.
        if (!BrokenSpawnersService.isCaring() && !ChestLootingService.isCaring()) return;

        class_2818 chunk = method_2890().method_2935().method_12126(packet.method_11523(), packet.method_11524(), false);
        // A null result means no chunk is held at those coordinates, so nothing is seeded.
        if (chunk == null) return;
        // One pass over the chunk's block entities feeds both trackers.
        monumentum$seedFromChunk(chunk);
    }

    @Unique
    private void monumentum$seedFromChunk(class_2818 chunk) {
        for (Map.Entry<class_2338, class_2586> e : chunk.method_12214().entrySet()) {
            class_2680 state = e.getValue().method_11010();

            // The continue keeps each entry to at most one tracker; block entities of any other
            // block type are ignored.
            if (state.method_27852(class_2246.field_10260)) {
                BrokenSpawnersService.onBlockUpdate(e.getKey(), state);
                continue;
            }
            if (state.method_27852(class_2246.field_10034)) {
                ChestLootingService.onBlockUpdate(e.getKey(), state);
            }
        }
    }
}
