// Stand-in for the host's protocol model of popups and balloons (rd.ide.model): only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal

/** A balloon a client shows: its content, its look, where it goes; the client tells when it is hidden. */
class BeBalloon(val content: BeControl, val settings: BeBalloonSettings) {
  val context = OptProperty<BePopupPositionContext>()
  val updateLayout = Signal<Unit>()
  val hideWithResult = Signal<Boolean>()
}

enum class BePopupPosition { below, above, atLeft, atRight }

/** Where a popup goes on a client. */
abstract class BePopupPositionContext

class BePopupPositionEditorContext(val controlId: TextControlId, val position: BePopupPosition?) : BePopupPositionContext()

class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, val controlId: TextControlId, val position: BePopupPosition?) : BePopupPositionContext()

class BePopupPositionEditorGutterContext(val line: Int, val controlId: TextControlId, val position: BePopupPosition?) : BePopupPositionContext()

data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)
