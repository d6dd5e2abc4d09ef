/*
 * Hooks the start of two player actions. Using an item on a block records the hit block position
 * in ContainerBlockHelper, and destroying a block passes its position to the broken-spawner and
 * chest-looting services. Neither hook cancels, so the original logic always follows.
 */
package io.max.monumentum.mixin;

import io.max.monumentum.service.BrokenSpawnersService;
import io.max.monumentum.service.ChestLootingService;
import io.max.monumentum.util.helper.ContainerBlockHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_2338;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public class MultiPlayerGameModeMixin {

	@Inject(
			method = "method_2896(Lnet/minecraft/class_746;Lnet/minecraft/class_1268;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;", // useItemOn
			at = @At("HEAD")
	)
	private void captureContainerBlock(
			class_746 localPlayer,
			class_1268 hand,
			class_3965 blockHitResult,
			CallbackInfoReturnable<class_1269> cir
	) {
		// This is recorded before the original method runs, whatever the hand or result, so it
		// holds the last block interacted with.
		ContainerBlockHelper.set(blockHitResult.method_17777());
	}

    @Inject(
            method = "method_2899(Lnet/minecraft/class_2338;)Z", // destroyBlock
            at = @At("HEAD")
    )
    private void monumentum$onDestroyBlock(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        BrokenSpawnersService.onLocalPlayerDestroyBlock(pos);
        ChestLootingService.onLocalPlayerDestroyBlock(pos);
    }

}
