/*
 * Hands ModMenu the config screen factory, passing the parent screen it gets straight to
 * MonumentumConfig.getConfigScreen.
 */
package io.max.monumentum.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuIntegration implements ModMenuApi {

  @Override
  public ConfigScreenFactory<?> getModConfigScreenFactory() {
    return MonumentumConfig::getConfigScreen;
  }
}
