/*
 * Shows a balloon on a remote client instead of painting it locally: the Swing content is turned
 * into a BeBalloon model and published in the session's balloon map under a key unique to this
 * instance. show checks its guards, notifies listeners, builds the model and works out a position
 * context for it. It then subscribes to the client's hide result and to removals from the map,
 * publishes the entry and asks for layout. Every hide path ends in hideAndDispose, which works
 * only once: it ends the nested lifetime, notifies listeners, removes the map entry and disposes
 * the balloon. A companion object holds a shared id counter and a table of encoded log messages
 * that are decoded and cached on first use.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.ide.DataManager
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.ex.EditorGutterComponentEx
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.Balloon.Position
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.status.InfoAndProgressPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.PositionTracker
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.platform.util.getProject
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.editors.getTextControlId
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.ActionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JLayeredPane

/**
 * Size, bounds and animation calls have no effect here; layout is requested through the model's
 * updateLayout signal instead, and preferred size is always 0x0.
 */
class RdBalloon(private val session: ClientAppSession, private val settings: RdBalloonSettings) : Balloon {

    /**
     * Map shared by every balloon of the same session; this instance writes and removes only the
     * entry under balloonRdMapId.
     */
    private val beBalloons = BackendPopupModelHost.getInstance(session).uiModel.beBalloons

    /**
     * Everything subscribed in show is bound to this lifetime, so ending it drops those
     * subscriptions; its state is also what wasFadedOut and isDisposed report.
     */
    private val lifetimeDefinition = BackendPopupModelHost.getInstance(session).defineNestedLifetime()
    private val lifetime = lifetimeDefinition.lifetime
    /**
     * The counter is shared by all instances in the process and starts at zero, so keys start at
     * 1; the third balloon created gets key 3.
     */
    private val balloonRdMapId = idCounter.incrementAndGet()
    /**
     * Stays null until show builds the model, so revalidate does nothing before the first show.
     */
    private var balloonBeModel: BeBalloon? = null
    /**
     * A set, so adding the same listener twice has no effect; iteration runs over a snapshot, so a
     * listener added during a notification is not called in that pass.
     */
    private val myPopupListeners: MutableCollection<JBPopupListener> = CopyOnWriteArraySet<JBPopupListener>()

    private var myOnClickListener: ActionListener? = null
    /**
     * Set in show and cleared in hideAndDispose; it blocks a second show of a visible balloon and
     * is what wasFadedIn reports.
     */
    private var isShown: Boolean = false
    /**
     * Remembered so that hideAndDispose removes the content from the same container it was added
     * to.
     */
    private var showingContainer: ShowingContainer? = null

    override fun getPreferredSize(): Dimension {
      return Dimension(0, 0)
    }

    fun setOnClickListener(onClickListener: ActionListener?) {
      myOnClickListener = onClickListener
    }

    override fun setBounds(bounds: Rectangle?) {
    }

    override fun show(target: RelativePoint?, preferredPosition: Position?) {
      show(PositionTracker.Static(target), preferredPosition)
    }

    override fun show(pane: JLayeredPane?) {
      // Throws NullPointerException on a null pane; the balloon is anchored at the pane's top-left
      // corner.
      show(RelativePoint(pane!!, Point(0, 0)), Position.above)
    }

    override fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Position?) {
      val stringKey = 138134056299964L.toInt()
      LOG.trace(decodeString(-681826140 - 54570, 681826140 + 43588, stringKey))

      // Content marked with either client property is never shown: no listener fires and isShown
      // stays false.
      if (settings.content.getClientProperty(InfoAndProgressPanel.FAKE_BALLOON) != null) {
        LOG.trace(decodeString(-681826140 - 54569, -681957210 + 62751, stringKey))
        return
      }

      if (settings.content.getClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG) != null) {
        LOG.trace(decodeString(-681826140 - 54568, 681826140 + 50403, stringKey))
        return
      }
      if (isShown) {
        LOG.trace(decodeString(-681826140 - 54567, 681826140 + 46987, stringKey))
        return
      }

      // A null tracker, or one with no component, passes this check; only a component known to be
      // invisible stops the show.
      if (tracker != null && tracker.component?.isVisible == false) {
        LOG.trace(decodeString(-681826140 - 54566, -681826140 - 47137, stringKey))
        return
      }

      // Listeners hear beforeShown before any model exists; isShown is set right after, so a
      // second show that arrives later is ignored.
      fireBeforeShown()
      isShown = true

      // Null when there is no tracker or component; the null is passed on unchanged to
      // ShowingContainer.getInstance.
      val project = tracker
        ?.component
        ?.let { component ->
          DataManager.getInstance().getDataContext(component).getProject()
        }

      showingContainer = ShowingContainer.getInstance(project)
      showingContainer?.add(settings.content)

      // The content is converted for the popup context and tied to this balloon's lifetime, so the
      // converted UI is released when the balloon is hidden.
      val uiNode = BeBehaviorControl(
        toBeModel(settings.content,
          TrackOptions(session, conversionContext = BeConversionContext.POPUP),
          lifetime
        )
      )

      val model = BeBalloon(
        uiNode, settings.toBeModel()
      )

      // The position context is set before the model goes into the map, so the client receives it
      // together with the entry.
      enrichContext(model, tracker, preferredPosition)

      balloonBeModel = model
      // The client reports how the balloon was closed, and that flag becomes the isOk value passed
      // to listeners.
      model.hideWithResult.advise(lifetime) {
        if (LOG.isTraceEnabled) {
          LOG.trace("${decodeString(-1599316140 - 23726, 1599316140 + 8759, 37639494057077L.toInt())}$it")
        }
        hideAndDispose(it)
      }

      // Fires for every key in the shared map, but only the removal of this balloon's own key
      // hides it, with isOk false. Because hideAndDispose ends the lifetime before removing its
      // entry, its own removal never comes back here.
      beBalloons.adviseAddRemove(lifetime) { eventType, rdMapId, _ ->
        val mapKey = 89618890631892L.toInt()
        if (LOG.isTraceEnabled) {
          LOG.trace("${decodeString(103021020 + 6702, -103021020 - 26389, mapKey)}$eventType${decodeString(103021020 + 6703, 103021020 + 26088, mapKey)}$rdMapId")
        }
        if (rdMapId == balloonRdMapId && eventType == AddRemove.Remove) {
          if (LOG.isTraceEnabled) {
            LOG.trace("${decodeString(103021020 + 6704, 103021020 + 33638, mapKey)}$rdMapId")
          }
          hideAndDispose(false)
        }
        else {
          LOG.trace(decodeString(103021020 + 6705, 103021020 + 7020, mapKey))
        }
      }

      if (LOG.isTraceEnabled) {
        LOG.trace("${decodeString(-681826140 - 54580, 681957210 - 59863, stringKey)}$balloonRdMapId${decodeString(-681826140 - 54579, -681957210 + 58219, stringKey)}")
      }

      // Publishing the entry comes last, after the context and both subscriptions are in place;
      // then layout is requested and BalloonListener subscribers are told.
      beBalloons[balloonRdMapId] = model
      model.updateLayout.fire(Unit)
      balloonListener.balloonShown(this)
    }

    /**
     * Looked up from the application message bus on each use instead of being stored.
     */
    private val balloonListener: BalloonListener
      get() {
        return ApplicationManager.getApplication().messageBus.syncPublisher(BalloonListener.TOPIC)
      }

    private fun enrichContext(beBalloon: BeBalloon, tracker: PositionTracker<Balloon>?, preferredPosition: Position?) {
      // Leaves the context unset when there is no tracker or when it yields no location.
      val relativePoint = tracker?.recalculateLocation(this) ?: return
      val bePosition = BeUtil.toBePosition(preferredPosition)

      // For a static tracker the component is taken from the point itself, since the tracker was
      // built from that point alone.
      val component = if (tracker is PositionTracker.Static) relativePoint.originalComponent else tracker.component

      val context: BePopupPositionContext? = when (component) {
        is EditorComponentImpl -> {
          // A context the backend can already resolve for this point is used as is; the preferred
          // position is ignored in that case.
          val poppedAtPoint = BeBackendContextProvider.getPointContext(session, relativePoint, null)
          if (poppedAtPoint is BePopupPositionEditorContext) {
            return beBalloon.context.set(poppedAtPoint)
          }

          val editor = component.editor

          // An editor with no text control id gets no context at all.
          val controlId = editor.getTextControlId() ?: return

          // When the editor holds an anchor position, its visual position is converted to a
          // logical line and column and sent as an anchor; otherwise only the editor and the
          // preferred position are sent.
          when (
            val anchorPoint =
              editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)) {
            null -> BePopupPositionEditorContext(
              controlId,
              bePosition
            )

            else -> {
              val logicalPosition = editor.visualToLogicalPosition(anchorPoint)
              BePopupPositionEditorAnchorContext(
                BeEditorAnchor(logicalPosition.line, logicalPosition.column, logicalPosition.leansForward),
                controlId,
                bePosition
              )
            }
          }
        }

        is EditorGutterComponentEx -> {
          val editor = component.editor
          // Only EditorImpl editors get a context here; the logical line is taken from the clicked
          // point, so any column information is dropped.
          if (editor is EditorImpl) {
            val controlId = BackendEditorHost.getSynchronizer(editor)?.textControlId ?: return
            val line = editor.xyToLogicalPosition(relativePoint.originalPoint).line
            BePopupPositionEditorGutterContext(line, controlId = controlId, position = bePosition)
          } else return
        }

        else -> BeBackendContextProvider.getPointContext(session, relativePoint, position = bePosition)
      }

      // The generic lookup may return null, and in that case the model keeps no context.
      if (context != null) beBalloon.context.set(context)
    }

    private fun fireBeforeShown() {
      val it: MutableIterator<JBPopupListener> = myPopupListeners.iterator()

      while (it.hasNext()) {
        val each = it.next()
        each.beforeShown(LightweightWindowEvent(this))
      }
    }

    /**
     * Called only from hideAndDispose, after the lifetime has ended, so listeners already see
     * isDisposed return true.
     */
    private fun fireOnClosed(isOk: Boolean) {
      val it: MutableIterator<JBPopupListener> = myPopupListeners.iterator()

      while (it.hasNext()) {
        val each = it.next()
        each.onClosed(LightweightWindowEvent(this, isOk))
      }
    }

    override fun addListener(listener: JBPopupListener) {
      myPopupListeners.add(listener)
    }

    override fun setAnimationEnabled(enabled: Boolean) {
    }

    override fun hide() {
      LOG.trace(decodeString(-712889730 - 31240, 712889730 + 32900, 39555935866559L.toInt()))
      // A plain hide counts as not OK.
      hideAndDispose(false)
    }

    override fun hide(ok: Boolean) {
      val stringKey = 27362145961951L.toInt()
      LOG.trace("${decodeString(-1090633470 - 34797, 1090633470 + 38111, stringKey)}$ok${decodeString(-1090633470 - 34798, 1090633470 + 29044, stringKey)}")
      hideAndDispose(ok)
    }

    override fun wasFadedIn(): Boolean {
      return isShown
    }

    /**
     * Both this and isDisposed turn true once hideAndDispose ends the lifetime, and both are false
     * before show.
     */
    override fun wasFadedOut(): Boolean {
      return !lifetime.isAlive
    }

    override fun isDisposed(): Boolean {
      return !lifetime.isAlive
    }

    /**
     * Only the first call does anything; later calls, from the client's result, from a map removal
     * or from hide, find the lifetime ended and return.
     */
    private fun hideAndDispose(isOk: Boolean) {
      val stringKey = 116517838568514L.toInt()
      LOG.trace("${decodeString(-329247840 + 28406, 329247840 - 50342, stringKey)}$isOk")
      if (lifetimeDefinition.isNotAlive) {
        LOG.trace(decodeString(-329247840 + 28407, 329247840 - 34009, stringKey))
        return
      } else {
        LOG.trace(decodeString(-329247840 + 28404, 329247840 - 55307, stringKey))
      }

      isShown = false
      showingContainer?.remove(settings.content)

      LOG.trace(decodeString(-329247840 + 28405, -329247840 + 56665, stringKey))
      // Ending the lifetime first unsubscribes from the map, so the removal just below does not
      // call this method again.
      lifetimeDefinition.terminate()
      fireOnClosed(isOk)

      LOG.trace("${decodeString(-329247840 + 28402, 329247840 - 53495, stringKey)}$balloonRdMapId${decodeString(-329247840 + 28403, 329247840 - 28212, stringKey)}")

      beBalloons.remove(balloonRdMapId)

      // Runs last, after listeners are notified and the entry is removed.
      Disposer.dispose(this)
    }

    override fun setTitle(title: String?) {
      settings.setTitle(title)
    }

    override fun revalidate() {
      balloonBeModel?.updateLayout?.fire(Unit)
    }

    /**
     * The tracker is ignored; the client redoes layout with the context it already has.
     */
    override fun revalidate(tracker: PositionTracker<Balloon>) {
      balloonBeModel?.updateLayout?.fire(Unit)
    }

  override fun showInCenterOf(component: JComponent?) {
    // Throws on a null component. The point is the centre of the component's own size, using
    // integer halves: 301x200 gives (150, 100).
    val size = component!!.getSize()
    val point = Point(size.width / 2, size.height / 2)
    show(RelativePoint(component, point), Position.above)
  }


  companion object {
    // Per-position masks used when unpacking the string table
    private val TABLE_MASK = intArrayOf(81, 81, 123, 2, 73, 49, 2)

    // Key offsets selected by the first char of an encoded string
    private val KEY_OFFSETS = intArrayOf(
      199, 70, 97, 201, 228, 35, 67, 10, 167, 165,
      0, 38, 142, 5, 221, 237, 193, 34, 236, 32,
      58, 120, 205, 176, 99, 11, 106, 61, 87, 247,
      241, 43, 91, 23, 226, 132, 48, 27, 198, 82,
      194, 184, 13, 209, 152, 161, 72, 14, 174, 204,
      126, 56, 109, 240, 224, 83, 130, 207, 51, 8,
      100, 171, 197, 85, 212, 180, 215, 168, 248, 154,
      190, 219, 28, 148, 243, 79, 46, 25, 147, 140,
      245, 53, 124, 125, 4, 119, 66, 158, 49, 159,
      80, 89, 30, 41, 139, 164, 151, 173, 105, 57,
      203, 182, 206, 181, 108, 1, 133, 242, 102, 138,
      123, 52, 217, 114, 155, 254, 81, 220, 223, 145,
      54, 208, 113, 116, 250, 74, 235, 141, 149, 90,
      255, 175, 246, 103, 98, 218, 229, 40, 68, 157,
      214, 177, 60, 96, 253, 127, 117, 230, 7, 252,
      121, 42, 62, 146, 104, 170, 227, 69, 225, 222,
      185, 196, 156, 135, 202, 9, 75, 238, 211, 131,
      183, 110, 47, 24, 39, 189, 213, 137, 95, 93,
      71, 3, 251, 112, 22, 84, 45, 162, 128, 12,
      129, 59, 111, 107, 239, 210, 92, 36, 192, 191,
      188, 65, 216, 187, 186, 20, 77, 232, 166, 2,
      244, 26, 15, 150, 29, 37, 143, 134, 200, 88,
      19, 178, 179, 76, 249, 78, 101, 195, 169, 16,
      163, 17, 86, 94, 118, 115, 6, 122, 50, 153,
      160, 233, 172, 73, 55, 33, 234, 231, 144, 31,
      44, 21, 136, 18, 64, 63
    )

    /**
     * Filled once when the class is initialised; entries are decoded lazily into the 31-slot cache
     * below.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(31)

    private val LOG = logger<RdBalloon>()
    private val idCounter = AtomicInteger()

    // Each packed part holds strings prefixed by their length; the length of the first one is passed in
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(31)
      // The second part fills the slots that follow those filled by the first.
      val count = unpackPart("", 7, 14, strings, 0)
      unpackPart("", 28, 97, strings, count)
      return strings
    }

    /**
     * Each string is followed by one character giving the length of the next. With firstLength 7,
     * characters 0 to 6 form the first string and character 7 holds the next length. Every
     * character is XORed with key xor TABLE_MASK[index % 7], the index counting within its own
     * string, so the mask repeats every seven characters. The result is the next free slot.
     */
    private fun unpackPart(packed: String, firstLength: Int, key: Int, strings: Array<String?>, start: Int): Int {
      var count = start
      var offset = 0
      var length = firstLength
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (key xor TABLE_MASK[index % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) {
          return count
        }
        length = packed[offset].code
        offset++
      }
    }

    // Decodes a table entry once and caches the result
    private fun decodeString(id: Int, salt: Int, methodKey: Int): String {
      // The low 16 bits index both arrays, so for valid arguments the result must fall between 0
      // and 30.
      val slot = (id xor methodKey xor 0x3ec4) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = salt xor methodKey
      // Low byte of salt xor methodKey, minus the offset, wrapped into 0..255: a low byte of 10
      // with offset 199 gives 10 - 199 + 256 = 67.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd key uses the second byte of the same mix, in the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (index in chars.indices) {
        // Even and odd positions use separate keys. After each character its key is rotated right
        // by three bits within a byte and XORed with the decoded character, so key 1 becomes 32
        // before the XOR.
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
        } else {
          chars[index] = (chars[index].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // The decoded text is cached, so each slot is decoded at most once, unless two threads race
      // on a first use.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
