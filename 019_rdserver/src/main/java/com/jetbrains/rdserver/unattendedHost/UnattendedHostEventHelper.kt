package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxKeyEventType
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent

/** A client's input on a mirrored window, made into the AWT event it stands for and dispatched on the window. */
object UnattendedHostEventHelper {
  /**
   * Dispatches the event and returns it; a drag carries on from [lastMousePressed] when the client started it
   * with a press. An event of another kind is not dispatched (null).
   */
  fun convertAndDispatchLxEvent(session: ClientAppSession, event: LxEvent, window: Window, lastMousePressed: MouseEvent?): AWTEvent? {
    val awtEvent: AWTEvent = when (event) {
      is LxMouseEvent -> {
        // Each client event type maps to exactly one AWT event id.
        val id = when (event.type) {
          LxMouseEventType.Pressed -> MouseEvent.MOUSE_PRESSED
          LxMouseEventType.Released -> MouseEvent.MOUSE_RELEASED
          LxMouseEventType.Clicked -> MouseEvent.MOUSE_CLICKED
          LxMouseEventType.Moved -> MouseEvent.MOUSE_MOVED
          LxMouseEventType.Dragged -> MouseEvent.MOUSE_DRAGGED
        }
        // A drag reports the button of the press that started it; with no such press, the client's
        // own button is used.
        val button = if (event.type == LxMouseEventType.Dragged && lastMousePressed != null) lastMousePressed.button else event.button
        // The timestamp is the host's time of dispatch; popupTrigger is always false.
        MouseEvent(window, id, System.currentTimeMillis(), event.modifiers, event.x, event.y, event.clickCount, false, button)
      }
      is LxKeyEvent -> {
        val id = when (event.type) {
          LxKeyEventType.Pressed -> KeyEvent.KEY_PRESSED
          LxKeyEventType.Released -> KeyEvent.KEY_RELEASED
          LxKeyEventType.Typed -> KeyEvent.KEY_TYPED
        }
        // AWT refuses a KEY_TYPED event whose key code is not VK_UNDEFINED, so the client's code
        // is dropped for typed keys.
        val keyCode = if (id == KeyEvent.KEY_TYPED) KeyEvent.VK_UNDEFINED else event.keyCode
        KeyEvent(window, id, System.currentTimeMillis(), event.modifiers, keyCode, event.keyChar)
      }
      else -> return null
    }
    // Dispatched through the IDE's event queue, the same path as local input.
    IdeEventQueue.getInstance().dispatchEvent(awtEvent)
    // Returned so the caller can keep a press and pass it back as lastMousePressed.
    return awtEvent
  }
}
