package io.max.monumentum.mixin;

import io.max.monumentum.Monumentum;
import io.max.monumentum.config.MonumentumConfig;

import net.minecraft.class_268;
import net.minecraft.class_269;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_269.class)
public class ScoreboardMixin {

    /**
     * Injected just before the IllegalStateException is constructed, so this runs only on the
     * failure branch. Cancelling returns from the void method early, so the exception is never
     * thrown and team membership stays as it was.
     */
    @Inject(method = "method_1157(Ljava/lang/String;Lnet/minecraft/class_268;)V",
            at = @At(value = "INVOKE", target = "Ljava/lang/IllegalStateException;<init>(Ljava/lang/String;)V"),
            cancellable = true)
    private void removePlayerFromTeam(String scoreHolderName, class_268 team, CallbackInfo ci) {
        // This mixin should only run if the workaround fix for the "Cannot remove from team" is enabled
        if (!MonumentumConfig.isCannotRemoveFromTeamFixEnabled) return;

        Monumentum.debugWarn("Player is either on another team or not on any team. Cannot remove from team '{}'. IllegalStateException was not threw due to currently applied \"Cannot remove from team\" Workaround Fix Feature.", team.method_1197());

        // Do NOT remove the entity from the team ("Player is either on another team or not on any team. Cannot remove from team 'BEDWARS_AQUA'.")
        ci.cancel();
    }

}
