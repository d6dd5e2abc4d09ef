/*
 * Mutable position holder: two float anchors plus two integer pixel offsets. The no-arg
 * constructor leaves all four at zero, and set replaces all four together rather than one at a
 * time.
 */
package io.max.monumentum.config;

public final class HudLayout {

  private float anchorX;
  private float anchorY;
  private int xOffset;
  private int yOffset;

  public HudLayout() {
  }

  public HudLayout(float anchorX, float anchorY, int xOffset, int yOffset) {
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    this.xOffset = xOffset;
    this.yOffset = yOffset;
  }

  public float anchorX() {
    return anchorX;
  }

  public float anchorY() {
    return anchorY;
  }

  public int xOffset() {
    return xOffset;
  }

  public int yOffset() {
    return yOffset;
  }

  public void set(float anchorX, float anchorY, int xOffset, int yOffset) {
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    this.xOffset = xOffset;
    this.yOffset = yOffset;
  }
}
