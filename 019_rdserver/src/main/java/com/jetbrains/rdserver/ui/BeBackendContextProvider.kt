package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.rd.ide.model.BePopupPosition
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rdserver.editors.getTextControlId
import javax.swing.SwingUtilities

/** Where on a client a popup goes, from a point on a backend component. */
object BeBackendContextProvider {
  /** The editor of the client under the point; a point on no synchronized editor gives no context. */
  fun getPointContext(session: ClientAppSession, point: RelativePoint, position: BePopupPosition?): BePopupPositionContext? {
    // The point is in the coordinates of its own component, so the deepest child is searched from
    // there.
    val at = point.point
    // A point that lies on no child falls back to the point's own component.
    val component = SwingUtilities.getDeepestComponentAt(point.component, at.x, at.y) ?: point.component
    // The component under the point may be the editor itself or something inside it, so both are
    // checked.
    val editor = (SwingUtilities.getAncestorOfClass(EditorComponentImpl::class.java, component) as? EditorComponentImpl
                  ?: component as? EditorComponentImpl)?.editor ?: return null
    // An editor without a text-control id gives no context, just as a point outside any editor
    // does.
    val controlId = editor.getTextControlId() ?: return null
    return BePopupPositionEditorContext(controlId, position)
  }
}
