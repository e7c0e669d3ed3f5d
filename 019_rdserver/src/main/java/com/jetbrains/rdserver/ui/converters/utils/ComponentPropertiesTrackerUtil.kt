package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil.initDefaultProperties
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/** Keeps a converted control in step with its component's properties while the lifetime lasts. */
object ComponentPropertiesTrackerUtil {
  /** Visibility, enabled state, focusability and tooltip now, and on each change when changes are tracked. */
  fun trackComponentDefaultProperties(component: JComponent, trackOptions: TrackOptions, control: BeControl, lifetime: Lifetime) {
    // The current state is always sent once, even when component changes are not tracked.
    control.initDefaultProperties(component)
    if (!trackOptions.componentChangeTrack) return
    // Any property change re-sends all default properties, not only the one that changed.
    val listener = PropertyChangeListener { control.initDefaultProperties(component) }
    // The listener is added only while the lifetime is alive and is removed when it ends.
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(listener) }, { component.removePropertyChangeListener(listener) })
  }

  /** Hands the client property [name] to [onChange] now, and each new value when changes are tracked. */
  fun trackComponentNamedProperty(component: JComponent, name: String, trackOptions: TrackOptions, lifetime: Lifetime, onChange: (Any?) -> Unit) {
    // The first value may be null when the property was never set.
    onChange(component.getClientProperty(name))
    if (!trackOptions.componentChangeTrack) return
    // This listener is scoped to [name] alone; a removed property arrives as a null new value.
    val listener = PropertyChangeListener { onChange(it.newValue) }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(name, listener) }, { component.removePropertyChangeListener(name, listener) })
  }
}
