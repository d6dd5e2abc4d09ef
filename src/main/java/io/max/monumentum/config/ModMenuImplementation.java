/*
 * Supplies Mod Menu with the config screen: each time the screen is requested it fetches the
 * settings GUI from the current config, and a GUI that is not null goes through
 * MonumentumVigilant.injectForExternalOpen before being returned.
 */
package io.max.monumentum.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import gg.essential.vigilance.gui.SettingsGui;

import io.max.monumentum.Monumentum;
import io.max.monumentum.config.vigilant.MonumentumVigilant;

public final class ModMenuImplementation implements ModMenuApi
{
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory()
    {
        return screen ->
        {
            final Config      config = Monumentum.getConfig();
            final SettingsGui gui    = config.gui();
            // The injection step is reached only when the first gui() call returned a GUI that is
            // not null.
            if (gui == null)
                return config.gui();
            MonumentumVigilant.injectForExternalOpen(gui);
            return gui;
        };
    }
}
