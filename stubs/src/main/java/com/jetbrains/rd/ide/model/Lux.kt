// Stand-in for the host's protocol model of mirrored windows (rd.ide.model Lx*): only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal

/** A backend window mirrored on a client: its place, size and look both ways, and the client's input. */
class LxPanel(val location: String = "") {
  val position = OptProperty<LxPoint>()
  val size = OptProperty<LxSize>()
  val preferredSize = OptProperty<LxSize>()
  val visible = OptProperty<Boolean>()
  val graphicsConfiguration = OptProperty<LxGraphicsConfiguration>()
  val cursor = OptProperty<LxCursor>()
  val events = Signal<LxEvent>()
  val unprocessedKeyEvents = Signal<LxKeyEvent>()
  val forceRepaint = LxCall()
  val localComponents: MutableMap<LxLocalComponentId, LxLocalComponent> = LinkedHashMap()
}

/** A call the client makes on the backend, answered by the handler that is set. */
class LxCall {
  var handler: (() -> Unit)? = null
    private set

  fun set(handler: () -> Unit) {
    this.handler = handler
  }
}

data class LxPoint(val x: Double, val y: Double)

data class LxSize(val width: Int, val height: Int)

data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val x: Int, val y: Int, val width: Int, val height: Int, val scale: Double)

abstract class LxEvent

enum class LxMouseEventType { Pressed, Released, Clicked, Moved, Dragged }

class LxMouseEvent(val type: LxMouseEventType, val x: Int, val y: Int, val button: Int, val clickCount: Int, val modifiers: Int) : LxEvent()

enum class LxKeyEventType { Pressed, Released, Typed }

class LxKeyEvent(val type: LxKeyEventType, val keyCode: Int, val keyChar: Char, val modifiers: Int) : LxEvent()

data class LxLocalComponentId(val id: Int)

/** A part of a mirrored window that the client draws itself. */
abstract class LxLocalComponent

class LxLocalBeControl(val control: BeControl) : LxLocalComponent()
