/*
 * Hooks the end of several client packet handlers so mod state follows what the vanilla handler
 * has already applied. Player-info updates refresh the custom tablist feature's data, tab-list
 * packets pass their method_11908() value to ShardService, and the login handler readies
 * ShardService for a new server.
 */
package io.max.monumentum.mixin.network;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.tablist.MonumentumCustomTablistGuiFeature;
import io.max.monumentum.service.monumenta.shard.ShardService;

import net.minecraft.class_2703;
import net.minecraft.class_2724;
import net.minecraft.class_2772;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class ClientPacketListenerMixin {
    /**
     * Resolved once when the mixin class loads, so every later packet reuses the same feature
     * instance.
     */
    @Unique private static final MonumentumCustomTablistGuiFeature FEATURE = FeatureDirectory.get(MonumentumCustomTablistGuiFeature.class);

    @Inject(method = "method_11113(Lnet/minecraft/class_2703;)V", at = @At("TAIL"))
    private void monumentum$onPlayerInfoUpdate(class_2703 clientboundPlayerInfoUpdatePacket, CallbackInfo ci) {
        FEATURE.updateData();
    }

    @Inject(method = "method_11105(Lnet/minecraft/class_2772;)V", at = @At("TAIL"))
    private void onHandleTabList(class_2772 clientboundTabListPacket, CallbackInfo ci) {
        ShardService.updateHeader(clientboundTabListPacket.method_11908());
    }

    @Inject(method = "method_11120(Lnet/minecraft/class_2678;)V", at = @At("TAIL"))
    private void onLogin(CallbackInfo ci) {
        // No packet data is passed on; ShardService only learns that the login handler has
        // finished.
        ShardService.prepareForServerJoin();
    }

    @Inject(method = "method_11117(Lnet/minecraft/class_2724;)V", at = @At("TAIL"))
    private void onRespawn(class_2724 clientboundRespawnPacket, CallbackInfo ci) {
    }
}
