package io.max.monumentum.feature.contract;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.ITickableFeature;
import io.max.monumentum.feature.MonumentumFeature;
import io.max.monumentum.service.ClientMessageService;
import io.max.monumentum.service.SoundService;
import io.max.monumentum.util.helper.LangHelper;

import net.minecraft.class_1934;

/**
 * Monitors the player's gamemode and alerts them if they leave Adventure Mode while their
 * experience level is at or above the configured threshold.
 */
public final class BloodContractSwitchReminderFeature extends MonumentumFeature implements ITickableFeature {

    private class_1934 lastGameType = null;

    // Counter for the main tick method:
    private int tickCounter = 0;


    public BloodContractSwitchReminderFeature() {
        super(() -> MonumentumConfig.isBloodContractReminderEnabled);
    }


    @Override
    public void tick() {
        // While disabled, neither the counter nor lastGameType advances. The first check after
        // re-enabling therefore compares against the mode seen before disabling.
        if (!this.isEnabled()) return;

        // The mode is sampled every 100 ticks. Leaving and returning within one window goes
        // unnoticed.
        if (++this.tickCounter % 100 != 0) return;

        final class_1934 currentGameType = mc().field_1761.method_2920();

        // Blood contract warning for Adventure Mode:
        if (this.lastGameType == class_1934.field_9216 && currentGameType != class_1934.field_9216) {
            // The threshold is inclusive. Because lastGameType starts null, the first sample never
            // warns.
            if (localPlayer().field_7520 >= MonumentumConfig.bloodContractXpThreshold) {
                ClientMessageService.sendClientMessage(LangHelper.get("monumentum.feature.blood_contract_reminder.warning"));
                SoundService.playNeutral();
            }
        }

        this.lastGameType = currentGameType;
    }
}
