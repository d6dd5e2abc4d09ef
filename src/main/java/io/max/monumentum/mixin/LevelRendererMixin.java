/*
 * Captures the projection and model-view matrices at the end of each level render. It publishes
 * them, with the partial tick, through static fields of
 * InWorldViaMatrixToScreenHelper.MatrixCapture so in-world positions can be projected onto the
 * screen.
 */
package io.max.monumentum.mixin;

import io.max.monumentum.util.helper.InWorldViaMatrixToScreenHelper;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class LevelRendererMixin {

	/**
	 * Both matrices are reused every frame. set copies values into them, so nothing is allocated
	 * per render, but any holder of a published reference sees it change in place on the next
	 * frame.
	 */
	@Unique Matrix4f _projectionMatrix = new Matrix4f();
	@Unique Matrix4f _modelViewMatrix = new Matrix4f();

	/**
	 * Runs at TAIL, after the level has been drawn, so the captured state matches the finished
	 * frame.
	 */
	@Inject(
			method = "method_22710(Lnet/minecraft/class_4587;FJZLnet/minecraft/class_4184;Lnet/minecraft/class_757;Lnet/minecraft/class_765;Lorg/joml/Matrix4f;)V", // renderLevel
			at = @At("TAIL")
	)
	private void captureMatrices(
			class_4587 poseStack,
			float partialTick,
			long nanoTime,
			boolean renderBlockOutline,
			class_4184 camera,
			class_757 gameRenderer,
			class_765 lightTexture,
			Matrix4f projectionMatrix,
			CallbackInfo ci
	) {
		// Store the matrices of the rendered level so in-world positions can be projected onto the screen

		_projectionMatrix.set(projectionMatrix);
		InWorldViaMatrixToScreenHelper.MatrixCapture.projectionMatrix = _projectionMatrix;

		_modelViewMatrix.set(poseStack.method_23760().method_23761());
		InWorldViaMatrixToScreenHelper.MatrixCapture.modelViewMatrix = _modelViewMatrix;

		InWorldViaMatrixToScreenHelper.MatrixCapture.partialTick = partialTick;
	}

}
