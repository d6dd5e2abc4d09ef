/*
 * Exercises the Cloth Config settings screen the mod builds. The screen opens from a key press or
 * from Mod Menu's Configure button, and its Save & Quit writes monumentum.json. Widgets are found
 * by their translated labels through lang, and clicks go through TestStart.clickWidget, which
 * presses the middle of the first widget whose text matches.
 */
package io.max.monumentum.config;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import java.io.IOException;
import java.nio.file.Files;

import com.terraformersmc.modmenu.gui.ModsScreen;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1074;
import standin.Host;

import org.junit.jupiter.api.Test;

class SettingsScreenTest {

    /**
     * Looks up the translation that the screen's labels are compared against; if no widget shows
     * that text, clickWidget throws an AssertionError naming the screen.
     */
    private static String lang(String key) {
        return class_1074.method_4662(key);
    }

    @Test
    void keyMOpensTheSettingsAndSaveWritesTheToggledValue() throws IOException {
        TestStart.withConfig("{}");
        Host.login();
        // Clears any screen left after login, so the key press below starts with no screen open.
        Host.client().method_1507(null);

        Host.press(77);
        Host.tick(1);
        assertInstanceOf(ClothConfigScreen.class, Host.client().field_1755);
        // The developer tab is opened first, and the debug toggle is then found among the screen's
        // widgets by its label.
        TestStart.clickWidget(lang("monumentum.config.developer.title"));
        TestStart.clickWidget(lang("monumentum.config.developer.is_debug_name"));
        TestStart.clickWidget("Save & Quit");

        assertNull(Host.client().field_1755);
        String saved = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("monumentum.json"));
        assertTrue(saved.contains("\"isDebug\": true"), saved);
        // Settings the test never touched are written too, colors included, in #AARRGGBB form.
        assertTrue(saved.contains("\"compassDistanceTextColor\": \"#00FFFFFF\""), saved);
    }

    @Test
    void aRightClickResetsARowToTheValueAFreshInstallHas() throws IOException {
        // Both settings start away from a fresh install's values, so the resets below show up in
        // the saved file.
        TestStart.withConfig("{\"isEntityInsideSpawnerRenderSuppressFeatureEnabled\": false, \"excavatorHelperHighlightColor\": \"#FF000000\"}");
        Host.login();
        Host.press(77);
        Host.tick(1);
        TestStart.clickWidget(lang("monumentum.config.optimization.title"));
        // Button 1 is a right click, which resets the row to true instead of toggling it.
        TestStart.clickWidget(lang("monumentum.config.optimization.is_entity_inside_spawner_render_suppress_name"), 1);
        TestStart.clickWidget(lang("monumentum.config.helpers.title"));
        // Nested subcategories are opened one level at a time before the excavator color row can
        // be clicked.
        TestStart.clickWidget(lang("monumentum.config.helpers.enchantments"));
        TestStart.clickWidget(lang("monumentum.config.helpers.enchantments.excavator"));
        TestStart.clickWidget(lang("monumentum.config.helpers.enchantments.excavator.excavator_color_name"), 1);
        TestStart.clickWidget("Save & Quit");

        String saved = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("monumentum.json"));
        assertTrue(saved.contains("\"isEntityInsideSpawnerRenderSuppressFeatureEnabled\": true"), saved);
        // The right click puts the color back to #55FFFFFF, replacing the #FF000000 the config
        // started with.
        assertTrue(saved.contains("\"excavatorHelperHighlightColor\": \"#55FFFFFF\""), saved);
    }

    @Test
    void modMenuOpensTheSameScreenOverItsOwn() {
        TestStart.withConfig("{}");
        Host.login();
        ModsScreen mods = new ModsScreen(null);
        // The Mod Menu screen is opened directly and kept, so the identity check below can compare
        // against it.
        Host.client().method_1507(mods);

        TestStart.clickWidget("Configure Monumentum");
        assertInstanceOf(ClothConfigScreen.class, Host.client().field_1755);
        // Closing the config screen must return to the exact ModsScreen instance that opened it,
        // which assertSame checks by identity.
        Host.press(256);

        assertSame(mods, Host.client().field_1755);
    }
}
