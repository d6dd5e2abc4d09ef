/*
 * Loads MonumentumConfig when the mod initializes, and offers static logging helpers that all
 * write through one SLF4J logger named by MOD_ID. Each debug variant reads
 * MonumentumConfig.isDebug on every call and drops the message when it is false. The plain
 * variants log unconditionally.
 */
package io.max.monumentum;

import io.max.monumentum.config.MonumentumConfig;

import net.fabricmc.api.ModInitializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Monumentum implements ModInitializer {

  /**
   * Also used as the logger's name.
   */
  public static final String MOD_ID = "monumentum";

  private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

  @Override
  public void onInitialize() {
    MonumentumConfig.load();
  }

  // ---------------------------------------------------------------------------
  //  Logging helpers
  // ---------------------------------------------------------------------------

  public static void log(@NotNull String message) {
    LOGGER.info("[Monumentum] " + message);
  }

  public static void forceLog(@NotNull String message) {
    // Logs whatever the debug setting says.
    log(message);
  }

  public static void warn(@NotNull String message) {
    LOGGER.warn("[Monumentum] {}", message);
  }

  /**
   * SLF4J treats message as the format string and cause as its only argument, so cause shows up
   * only where message holds a {} placeholder.
   */
  public static void warn(@NotNull String message, @NotNull String cause) {
    LOGGER.warn(message, cause);
  }

  public static void debugLog(@NotNull String message) {
    // The flag is read on each call, so a change to isDebug applies from the next message on.
    if (MonumentumConfig.isDebug) {
      log("[DEBUG] " + message);
    }
  }

  public static void debugWarn(@NotNull String message) {
    if (MonumentumConfig.isDebug) {
      warn(message);
    }
  }

  public static void debugWarn(@NotNull String message, @NotNull String cause) {
    if (MonumentumConfig.isDebug) {
      warn(message, cause);
    }
  }

  /**
   * The error variants write through LOGGER directly and so lack the "[Monumentum]" prefix that
   * log and warn add.
   */
  public static void debugLogError(@NotNull String message) {
    if (MonumentumConfig.isDebug) {
      LOGGER.error("DEBUG ERROR: {}", message);
    }
  }

  public static void debugLogError(@NotNull String message, @Nullable Object context) {
    if (MonumentumConfig.isDebug) {
      LOGGER.error("DEBUG ERROR: {} {}", message, context);
    }
  }

  public static void error(@NotNull String message) {
    LOGGER.error(message);
  }

  public static void error(@NotNull String message, @Nullable Object context) {
    // context is an SLF4J argument; a Throwable passed here with no placeholder left in message is
    // logged as the exception.
    LOGGER.error(message, context);
  }
}
