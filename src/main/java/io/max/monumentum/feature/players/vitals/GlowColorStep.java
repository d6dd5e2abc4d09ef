/*
 * Immutable pairing of a percentage threshold with an AWT color.
 */
package io.max.monumentum.feature.players.vitals;

import java.awt.Color;

public record GlowColorStep(float thresholdPercent, Color color) {
}
