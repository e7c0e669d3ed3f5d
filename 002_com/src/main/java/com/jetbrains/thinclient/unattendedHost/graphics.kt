package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.rd.ide.model.LxGraphicsConfiguration
import java.awt.GraphicsConfiguration

/** The screen's bounds and scale as the protocol carries them. */
fun GraphicsConfiguration.toModel(): LxGraphicsConfiguration =
  bounds.let { LxGraphicsConfiguration(it.x, it.y, it.width, it.height, defaultTransform.scaleX) }
