// Stand-in for the host's UI-automation model BeControl: only the members this project calls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

/** A control of a UI that the host describes over the protocol; the stand-in draws nothing. */
open class BeControl {
  val enabled: IProperty<Boolean> = Property(true)
  val tooltip: IProperty<String> = Property("")
  val visible: IProperty<ControlVisibility> = Property(ControlVisibility.Visible)
  val focusable: IProperty<Boolean> = Property(true)
  val controlId: IProperty<String> = Property("")
  val dataId: IOptProperty<Any> = OptProperty()
}

enum class ControlVisibility { Visible, Hidden, Collapsed }
