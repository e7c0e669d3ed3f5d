// Stand-in for the host's protocol model of mirrored windows (rd.ide.model Lx*): only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** A backend window mirrored on a client: its place, size and look both ways, and the client's input. */
open class LxPanel(val location: String = "", val layoutSource: LuxLayoutSource = LuxLayoutSource.Backend, val rdid: RdId = RdId.Null) {
  val position = OptProperty<LxPoint>()
  val size = OptProperty<LxSize>()
  val minimumSize = OptProperty<LxSize>()
  val maximumSize = OptProperty<LxSize>()
  val preferredSize = OptProperty<LxSize>()
  val visible = OptProperty<Boolean>()
  val graphicsConfiguration = OptProperty<LxGraphicsConfiguration>()
  val cursor = OptProperty<LxCursor>()
  val events = Signal<LxEvent>()
  val unprocessedKeyEvents = Signal<LxKeyEvent>()
  val forceRepaint = RdCall<Unit, Unit>()
  val localComponents = ViewableMap<LxLocalComponentId, LxLocalComponent>()
  val graphics = LxGraphics()
}

/** A mirrored top-level window. */
class LxWindow(location: String = "", layoutSource: LuxLayoutSource = LuxLayoutSource.Backend, rdid: RdId = RdId.Null) : LxPanel(location, layoutSource, rdid)

/** Which side lays a mirrored panel out and so sets its size. */
enum class LuxLayoutSource { Backend, Frontend }

/** The drawing commands of a mirrored panel, as the backend sends them. */
class LxGraphics

data class LxPoint(val x: Double, val y: Double)

data class LxSize(val width: Int, val height: Int)

data class LxRectangle(val x: Int, val y: Int, val width: Int, val height: Int)

data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val x: Int, val y: Int, val width: Int, val height: Int, val scale: Double)

abstract class LxEvent

enum class LxMouseEventType { Pressed, Released, Clicked, Moved, Dragged }

class LxMouseEvent(val type: LxMouseEventType, val x: Int, val y: Int, val button: Int, val clickCount: Int, val modifiers: Int) : LxEvent()

enum class LxKeyEventType { Pressed, Released, Typed }

class LxKeyEvent(val type: LxKeyEventType, val keyCode: Int, val keyChar: Char, val modifiers: Int) : LxEvent()

data class LxLocalComponentId(val id: Int)

/** A part of a mirrored window that the client draws itself. */
abstract class LxLocalComponent(val location: String = "") {
  val bounds = OptProperty<LxRectangle>()
  val visible = OptProperty<Boolean>()
}

class LxLocalBeControl(val control: BeControl) : LxLocalComponent()
