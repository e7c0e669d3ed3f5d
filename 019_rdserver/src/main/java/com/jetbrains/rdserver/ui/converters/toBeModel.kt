package com.jetbrains.rdserver.ui.converters

import com.intellij.ide.plugins.PluginRegistry
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import javax.swing.JLabel

/**
 * The protocol control of [component]: made by the converter registered for the nearest of its classes, else a
 * plain label (with the component's text when it is a label).
 */
@Suppress("UNCHECKED_CAST")
fun toBeModel(component: Component, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  val registry = PluginRegistry.getInstance()
  val entries = registry.extensions(RdConverter.EP_NAME.name)
  // Walks from the component's own class up through its superclasses, so the most specific
  // registration wins; interfaces are never matched.
  var type: Class<*>? = component.javaClass
  while (type != null) {
    // If two entries name the same class, the first listed is used.
    val entry = entries.firstOrNull { it.attribute("forClass") == type!!.name }
    if (entry != null) {
      return (registry.extensionInstance(entry) as RdConverter<Component>).convert(component, trackOptions, lifetime)
    }
    type = type.superclass
  }
  // Example: an unconverted JLabel keeps its text; any other unconverted component becomes an
  // empty label.
  return label((component as? JLabel)?.text ?: "")
}
