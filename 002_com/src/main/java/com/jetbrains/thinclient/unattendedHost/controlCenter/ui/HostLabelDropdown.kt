/*
 * A clickable toolbar-style panel that shows an icon, a status label and a host label for one
 * action and its presentation. It draws a rounded background for the hover and pressed states in
 * the new UI, and uses the system button look otherwise. Mouse events go through
 * processMouseEvent, which tracks rollover and press flags. A left-button release while the
 * pointer is still over the panel runs the action, records the click and refreshes the enclosing
 * toolbar. A presentation listener keeps labels and tooltip current, and the companion object
 * holds packed string constants that are decoded into a cache on first use.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import org.jetbrains.annotations.Nls
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel

class HostLabelDropdown(
    private val action: AnAction,
    private val place: String,
    private val presentation: Presentation
) : JPanel(), ActionButtonComponent {

    /**
     * Tracks whether hostLabel is currently a child, so updateShowState adds or removes it only on
     * a real change; it also decides whether hover and press paint a background.
     */
    private var _shouldShow = true

    @Suppress("RedundantVisibilityModifier")
    internal val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

    /**
     * Each child label hands the mouse events it processes to fixHoveringOnMainToolbar after its
     * own handling, so the panel's rollover and press state can follow the pointer over the
     * labels.
     */
    private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }
    private val hostLabel = object : JLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }
    private val statusLabel: StatusLabel = object : StatusLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }

    private var text: String
        get() = hostLabel.text
        set(title) {
            hostLabel.text = title
        }


    private var tooltipText: String?
        get() = hostLabel.toolTipText
        set(description) {
            updateToolTipText(description)
        }

    // Still null while the JPanel constructor calls updateUI()
    private val look = ActionButtonLook.SYSTEM_LOOK

    /**
     * Rollover and press flags are set by processMouseEvent and combined by getPopState; an action
     * runs only when a release arrives while myRollover is still true.
     */
    private var myRollover = false
    private var myMouseDown = false

    init {
        layout = BoxLayout(this, BoxLayout.X_AXIS)

        isOpaque = false

        border = BorderFactory.createEmptyBorder()
        if (ExperimentalUI.isNewUI()) {
            border = JBUI.Borders.emptyTop(3)
        }

        background = JBColor.PanelBackground

        // The panel takes keyboard focus only while a screen reader is active, which is also the
        // only way getPopState can report SELECTED.
        isFocusable = ScreenReader.isActive()

        enableEvents(AWTEvent.MOUSE_EVENT_MASK)

        // The presentation text may be null, and hostLabel keeps its default text in that case.
        if (presentation.text != null) text = presentation.text

        iconLabel.icon = presentation.icon

        // The status is optional: if the client property is absent, the status label keeps its
        // initial state, and otherwise the update is split into kind and text.
        val statusLabelUpdate =
            presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?
        statusLabelUpdate?.let { (kind, text) -> statusLabel.updateStatus(kind, text) }

        // Keeps the children in sync with later presentation changes. Three branches match
        // property names held in packed form and update the text, tooltip or icon. A value of the
        // wrong type is ignored, except in the tooltip branch, where it clears the tooltip to
        // null.
        presentation.addPropertyChangeListener { event ->
            when (event.propertyName) {
                decodeString(-1349496720 + 50478, -1349496720 + 60300, 135397494586088L.toInt()) ->
                    (event.newValue as? String)?.let { text = it }
                decodeString(-1349496720 + 50479, -1349496720 + 64222, 135397494586088L.toInt()) ->
                    tooltipText = event.newValue as? String
                decodeString(-1349496720 + 50472, -1349496720 + 61144, 135397494586088L.toInt()) ->
                    (event.newValue as? Icon)?.let { iconLabel.icon = it }
                UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> {
                    (event.newValue as? StatusLabelUpdate)
                        ?.let { (kind, text) ->
                            statusLabel.updateStatus(kind, text)
                        }
                }
            }
        }

        // This replaces the background set above with the computed colour; during construction the
        // state is normally NORMAL, so the named theme colour or its foreground fallback is used.
        background = backgroundColor
        add(iconLabel)
        add(statusLabel)
        add(hostLabel)
    }

    /**
     * Re-dispatches a child label's mouse event to this panel when it is placed in the matching place.
     */
    private fun fixHoveringOnMainToolbar(e: MouseEvent) {
        // The place string is compared with a place name held in packed form; in any other place,
        // child events are not re-dispatched.
        if (place == decodeString(656005350 + 47658, -656136420 + 64000, 118563228286057L.toInt())) {
            processMouseEvent(e)
        }
    }

    /**
     * Removing and re-adding hostLabel keeps its position, because it is always the last child
     * added; the flag check prevents adding it twice or removing it when absent.
     */
    fun updateShowState(shouldShow: Boolean) {
        if (shouldShow) {
            if (!_shouldShow) add(hostLabel)
        } else {
            if (_shouldShow) remove(hostLabel)
        }
        _shouldShow = shouldShow
    }

    override fun paintComponent(g: Graphics) {
        if (ExperimentalUI.isNewUI()) paintBackgroundNewUi(g)
        else look.paintBackground(g, this)
    }

    /**
     * Nothing is painted in the NORMAL state, or when backgroundColor is null (hover or press
     * while hostLabel is hidden). Drawing happens on a copy of the Graphics, so the rendering
     * hints don't leak, and the copy is disposed in finally even if fill throws.
     */
    private fun paintBackgroundNewUi(g: Graphics) {
        val state: Int = getPopState()
        if (state == ActionButtonComponent.NORMAL) return

        val rect = Rectangle(this.size)
        val color = backgroundColor ?: return

        val g2d = g.create() as Graphics2D
        try {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);

            val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
            g2d.color = color
            g2d.fill(RoundRectangle2D.Float(rect.x.toFloat(), rect.y.toFloat(), rect.width.toFloat(), rect.height.toFloat(), arc, arc))
        } finally {
            g2d.dispose()
        }
    }

    override fun updateUI() {
        if (ExperimentalUI.isNewUI()) super.updateUI()
        else look?.updateUI()
    }

    /**
     * When IDE help tooltips are off, a plain Swing tooltip is used. Otherwise any existing help
     * tooltip is disposed first so repeated updates don't stack, and a null or empty description
     * leaves none installed.
     */
    private fun updateToolTipText(@Nls description: String?) {
        if (!UISettings.isIdeHelpTooltipEnabled()) {
            toolTipText = description
            return
        }

        HelpTooltip.dispose(this)

        if (!description.isNullOrEmpty()) {
            HelpTooltip().setDescription(description).installOn(this)
        }
    }

    /**
     * A press is skipped for any button other than the left one, and also whenever the meta
     * modifier is down.
     */
    private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
        if (e.isMetaDown) return true
        return e.button != MouseEvent.BUTTON1
    }

    /**
     * The action's last update runs first, and execution stops if that reports it can't run or the
     * panel is disabled. The action then runs with the action system's callbacks, and the click is
     * recorded only for mouse input. Finally the enclosing toolbar, if any, is refreshed so other
     * buttons reflect the new state.
     */
    private fun performAction(e: MouseEvent) {
        val dataContext = DataManager.getInstance().getDataContext(this)
        val event = AnActionEvent.createEvent(dataContext, presentation, place, ActionUiKind.TOOLBAR, e)
        if (!ActionUtil.lastUpdateAndCheckDumb(action, event, false)) return
        if (!isEnabled) return
        ActionUtil.performDumbAwareWithCallbacks(action, event) { actionPerformed(event) }
        if (event.inputEvent is MouseEvent) {
            ToolbarClicksCollector.record(action, place, e, event.dataContext)
        }
        val toolbar = ActionToolbar.findToolbarBy(this)
        toolbar?.updateActionsImmediately()
    }

    private fun actionPerformed(event: AnActionEvent) {
        HelpTooltip.hide(this)
        action.actionPerformed(event)
    }

    /**
     * Listeners run first via super, and a consumed event is ignored. Example: press on the panel,
     * drag out, release outside. MOUSE_EXITED clears myRollover, so the release resets myMouseDown
     * but does not run the action. Enter and exit events are not filtered by button.
     */
    override fun processMouseEvent(e: MouseEvent) {
        super.processMouseEvent(e)
        if (e.isConsumed) return
        val skipPress = checkSkipPressForEvent(e)
        when (e.id) {
            MouseEvent.MOUSE_PRESSED -> {
                if (skipPress) return
                if (!isEnabled) return
                myMouseDown = true
                repaint()
            }

            MouseEvent.MOUSE_RELEASED -> {
                if (skipPress) return
                if (!isEnabled) return
                myMouseDown = false
                if (myRollover) {
                    performAction(e)
                }
                repaint()
            }

            MouseEvent.MOUSE_ENTERED -> {
                myRollover = true
                repaint()
            }

            MouseEvent.MOUSE_EXITED -> {
                myRollover = false
                repaint()
            }
        }
    }

    /**
     * The width comes from the BoxLayout of the three labels, while the height is pinned to the
     * toolbar's minimum button height so the panel lines up with other toolbar buttons.
     */
    override fun getPreferredSize(): Dimension {
        return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
    }

    /**
     * The checks go in priority order: PUSHED needs rollover, press and enabled; POPPED needs
     * rollover and enabled; otherwise focus gives SELECTED, and everything else is NORMAL.
     */
    override fun getPopState(): Int {
        if (myRollover && myMouseDown && isEnabled) {
            return ActionButtonComponent.PUSHED
        }
        return if (myRollover && isEnabled) ActionButtonComponent.POPPED else if (isFocusOwner) ActionButtonComponent.SELECTED else ActionButtonComponent.NORMAL
    }

    /**
     * Hover and press use the header background only while hostLabel is shown, and null otherwise.
     * Every other state uses a theme colour whose key is held in packed form, falling back to the
     * foreground colour.
     */
    private val backgroundColor: Color?
        get() = when (getPopState()) {
            ActionButtonComponent.POPPED, ActionButtonComponent.PUSHED -> {
                if (_shouldShow) {
                    getHeaderBackgroundColor(this, getPopState())
                } else null
            }

            else -> {
                JBColor.namedColor(
                    decodeString(-154531530 - 54620, -154531530 - 40557, 103134895103151L.toInt()),
                    JBColor.foreground()
                )
            }
        }

    // String constants of this class are kept in packed form and decoded on first use
    private companion object {
        // Masks applied per character position while unpacking the packed data
        private val UNPACK_MASKS = intArrayOf(112, 16, 75, 58, 124, 77, 23)

        // Start value of the decoding stream, selected by the first character of a packed string
        private val SEEDS = intArrayOf(
            238, 245, 75, 182, 80, 199, 141, 150, 10, 91,
            89, 166, 173, 181, 92, 97, 106, 162, 51, 115,
            157, 195, 37, 177, 211, 131, 1, 35, 64, 191,
            151, 62, 26, 146, 216, 67, 102, 212, 101, 152,
            109, 94, 247, 218, 18, 167, 57, 52, 120, 139,
            42, 192, 63, 41, 231, 21, 148, 205, 184, 114,
            232, 217, 36, 38, 239, 215, 178, 22, 86, 43,
            250, 207, 61, 236, 132, 163, 25, 107, 225, 27,
            160, 127, 144, 209, 4, 203, 214, 12, 53, 253,
            165, 138, 30, 243, 164, 235, 154, 248, 84, 118,
            221, 73, 11, 200, 147, 183, 28, 135, 159, 186,
            69, 34, 188, 208, 133, 220, 169, 85, 158, 20,
            196, 98, 230, 87, 88, 222, 44, 103, 197, 116,
            155, 129, 137, 142, 56, 241, 193, 23, 204, 17,
            59, 176, 111, 71, 49, 76, 3, 9, 104, 40,
            255, 16, 32, 117, 143, 55, 48, 254, 78, 227,
            156, 201, 50, 54, 237, 119, 226, 68, 65, 198,
            99, 206, 145, 170, 223, 242, 228, 136, 112, 187,
            31, 174, 122, 149, 213, 39, 168, 123, 161, 194,
            13, 108, 180, 244, 83, 79, 210, 179, 74, 249,
            234, 219, 15, 45, 82, 171, 110, 72, 246, 153,
            8, 14, 100, 252, 47, 46, 58, 233, 185, 19,
            175, 140, 240, 77, 134, 105, 7, 95, 66, 229,
            24, 70, 126, 81, 29, 202, 90, 6, 121, 93,
            172, 189, 5, 113, 2, 190, 96, 0, 224, 60,
            124, 128, 33, 125, 130, 251
        )

        /**
         * Slots for 13 packed strings, plus a matching cache that decodeString fills lazily, one
         * slot per string.
         */
        private val packedStrings: Array<String?> = arrayOfNulls(13)
        private val decodedStrings: Array<String?> = arrayOfNulls(13)

        init {
            // The two batches fill consecutive slots: the second starts at the index the first
            // returns.
            val count = unpackStrings("", 6, 87, 0)
            unpackStrings("", 11, 112, count)
        }

        /**
         * Splits [data] into length-prefixed parts, unmasks each with [key] and stores them from [start] on.
         * Returns the index after the last stored part.
         */
        private fun unpackStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
            // The first part has length firstLength. Each later part's length is the character
            // code just before it, and the loop stops once position reaches the end of data. Each
            // character is XORed with key XOR a mask that repeats every 7 positions; with key 87,
            // for example, position 0 uses 87 XOR 112 = 39.
            var index = start
            var position = 0
            var length = firstLength
            while (true) {
                val chars = data.substring(position, position + length).toCharArray()
                for (i in chars.indices) {
                    chars[i] = (chars[i].code xor (key xor UNPACK_MASKS[i % 7])).toChar()
                }
                packedStrings[index++] = String(chars).intern()
                position += length
                if (position >= data.length) return index
                length = data[position].code
                position++
            }
        }

        /**
         * The slot index comes from id and key, and a slot is decoded only once, then served from
         * the cache. The even and odd running keys start from the low byte and the next byte of
         * mix XOR key, minus a seed picked by the first packed character, and wrap into 0..255 (10
         * − 20 gives 246). After each character, its running key is rotated right by 3 bits within
         * 8 bits (1 becomes 32) and XORed with the decoded character, so each output depends on
         * the earlier ones of the same parity.
         */
        private fun decodeString(id: Int, mix: Int, key: Int): String {
            val index = (id xor key xor 0x6f7c) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = packedStrings[index]!!.toCharArray()
                val seed = SEEDS[chars[0].code and 0xff]
                val mixed = mix xor key
                var even = (mixed and 0xff) - seed
                if (even < 0) even += 256
                var odd = ((mixed and 0xffff) ushr 8) - seed
                if (odd < 0) odd += 256
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor even).toChar()
                        even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor odd).toChar()
                        odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
                    }
                }
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
