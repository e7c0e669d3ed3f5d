package com.jetbrains.rdserver.lux.awt.graphics

import java.awt.GraphicsConfiguration
import java.awt.GraphicsDevice
import java.awt.Rectangle
import java.awt.geom.AffineTransform
import java.awt.image.ColorModel

/** A client's screen, as the graphics configuration of the windows mirrored onto it: its bounds and its scale. */
class LuxGraphicsConfiguration(private val screenBounds: Rectangle, val scale: Double) : GraphicsConfiguration() {
  /**
   * The device lists this configuration as its only one and its default.
   */
  private val device = object : GraphicsDevice() {
    override fun getType(): Int = TYPE_RASTER_SCREEN
    override fun getIDstring(): String = "lux:${screenBounds.x},${screenBounds.y}"
    override fun getConfigurations(): Array<GraphicsConfiguration> = arrayOf(this@LuxGraphicsConfiguration)
    override fun getDefaultConfiguration(): GraphicsConfiguration = this@LuxGraphicsConfiguration
  }

  override fun getDevice(): GraphicsDevice = device
  override fun getColorModel(): ColorModel = ColorModel.getRGBdefault()
  override fun getColorModel(transparency: Int): ColorModel = ColorModel.getRGBdefault()
  /**
   * Scale 2.0 maps 10 user-space units to 20 device pixels.
   */
  override fun getDefaultTransform(): AffineTransform = AffineTransform.getScaleInstance(scale, scale)
  override fun getNormalizingTransform(): AffineTransform = AffineTransform()
  /**
   * Returns a copy, so callers cannot change the stored bounds.
   */
  override fun getBounds(): Rectangle = Rectangle(screenBounds)

  /**
   * Two instances for the same bounds and scale are equal, and hashCode agrees with this.
   */
  override fun equals(other: Any?): Boolean = other is LuxGraphicsConfiguration && other.screenBounds == screenBounds && other.scale == scale
  override fun hashCode(): Int = screenBounds.hashCode() * 31 + scale.hashCode()
}
