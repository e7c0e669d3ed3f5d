package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component

/** Turns a Swing component of one kind into the protocol control that a client draws in its place. */
interface RdConverter<T : Component> {
  /**
   * Receives components of the registered class or of a subclass, since lookup walks up to the
   * nearest registered class.
   */
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl

  companion object {
    /** The converters, each registered for the component class it takes (`forClass`). */
    val EP_NAME: ExtensionPointName<RdConverter<*>> = ExtensionPointName.create("com.jetbrains.rdserver.rdConverter")
  }
}
