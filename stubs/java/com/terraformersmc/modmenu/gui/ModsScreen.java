// Stand-in for Mod Menu's mod list: a row per mod found, with a Configure button for each mod whose
// "modmenu" entrypoint gives a config screen; the button opens it with this screen as parent.
package com.terraformersmc.modmenu.gui;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import standin.Launcher;

public class ModsScreen extends class_437 {

    private final class_437 previous;

    public ModsScreen(class_437 previous) {
        super(class_2561.method_43470("Mods"));
        this.previous = previous;
    }

    @Override
    protected void method_25426() {
        int y = 30;
        for (Launcher.Mod mod : Launcher.mods()) {
            for (ModMenuApi api : Launcher.entrypoints(mod, "modmenu", ModMenuApi.class)) {
                method_37063(new class_339(field_22789 / 2 - 100, y, 200, 20, class_2561.method_43470("Configure " + mod.name())) {
                    @Override
                    public void method_25348(double mouseX, double mouseY) {
                        class_437 screen = api.getModConfigScreenFactory().create(ModsScreen.this);
                        if (screen != null) class_310.method_1551().method_1507(screen);
                    }

                    @Override
                    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
                        context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + 100, method_46427() + 6, 0xFFFFFF);
                    }
                });
            }
            y += 24;
        }
    }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(previous);
    }
}
