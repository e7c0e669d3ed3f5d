/*
 * Mirrors an AWT Window onto a remote LxPanel model, so that the window can be shown, moved,
 * resized, painted and driven by input from a client. Changes arriving in the model (position,
 * size, events, visibility, graphics configuration) are applied to the window by the receive
 * methods. Local changes are pushed back by the send methods and setVisible. All of these share
 * one reenterLock flag, which stops a change from echoing between window and model. Painting works
 * only between bindTo and unbind, while a graphics adapter from the host connection exists. Until
 * then, drawing goes to a 1×1 mock image.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.adapter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.platform.impl.toolkit.IdeGraphicsEnvironment
import com.intellij.platform.impl.toolkit.IdeKeyboardFocusManagerPeer
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.fromModel
import com.jetbrains.rdserver.unattendedHost.UnattendedHostEventHelper
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Image
import java.awt.KeyboardFocusManager
import java.awt.Window
import java.awt.event.ComponentEvent
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import java.awt.image.BufferedImage
import java.awt.image.ColorModel
import java.beans.PropertyChangeListener
import java.util.function.Consumer
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import sun.awt.AWTAccessor

/**
 * Subclasses can change key-event handling, incoming size handling and outgoing size handling.
 * Every subscription and registration made here is tied to a lifetime nested in outerLifetime, so
 * ending that outer lifetime tears the adapter down.
 */
abstract class LuxComponentAdapter protected constructor(outerLifetime: Lifetime, protected val model: LxPanel, val window: Window) {
    companion object {
        /**
         * Shared by every adapter in the process, so local component ids are unique across panels,
         * not per panel. Ids start at 0.
         */
        private var localComponentCounter = 0
    }

    protected val logger = Logger.getInstance(LuxComponentAdapter::class.java)
    /**
     * Traces a new Throwable, so enabling trace records the full call stack of sensitive calls.
     */
    protected val paranoidLogger = Logger.getInstance(LuxComponentAdapter::class.java.name)

    /**
     * While true, repaint does nothing and runOrQueueAfterLayout defers its actions.
     * notifyLayoutFinish clears it and then runs the queued actions.
     */
    private var isInLayout = false
    private val afterLayoutActions = ArrayList<() -> Unit>()

    /**
     * One flag guards every receive and send method and the model write in setVisible. A nested
     * call made while it is set is dropped, not queued. For example, window.isVisible in
     * receiveVisibilityChange cannot write model.visible back through setVisible.
     */
    private var reenterLock = false

    val lifetime = outerLifetime.createNested()

    val disposable: Disposable = this.lifetime.createNestedDisposable()

    /**
     * Non-null only while bound. It ends when either this adapter's lifetime or the connection's
     * lifetime ends.
     */
    private var bindingLifetime: LifetimeDefinition? = null

    val luxId = LuxHostService.getInstance().register(this.lifetime, this)

    private var graphicsAdapter: LuxGraphicsAdapter? = null

    /**
     * Kept so that a later Dragged event can be dispatched together with the press that started
     * the drag.
     */
    private var lastMousePressedEvent: MouseEvent? = null

    /**
     * Windows that are not RootPaneContainers use the window itself, so coordinates and sizes are
     * then measured on the whole window.
     */
    protected val contentPane: Container
        get() = (window as? RootPaneContainer)?.contentPane ?: window

    /**
     * Null whenever the adapter is unbound.
     */
    val session: ClientAppSession?
        get() = graphicsAdapter?.connection?.session

    val isBound: Boolean
        get() = graphicsAdapter != null

    init {
        if (logger.isTraceEnabled) {
            logger.trace("$this")
        }
        if (paranoidLogger.isTraceEnabled) {
            paranoidLogger.trace(Throwable())
        }

        // Ending the lifetime from outside also runs dispose, so focus is restored however the
        // adapter dies.
        this.lifetime.onTermination {
            this.dispose()
        }

        // Values from the client are converted to Int and applied to the window for as long as the
        // adapter lives.
        model.position.advise(this.lifetime) {
            if (logger.isTraceEnabled) {
                logger.trace("$it${model.location}")
            }
            receivePosition(it.x.toInt(), it.y.toInt())
        }
        model.size.advise(this.lifetime) {
            if (logger.isTraceEnabled) {
                logger.trace("$it${model.location}")
            }
            receiveSize(it.width, it.height)
        }
        model.events.advise(this.lifetime) {
            if (logger.isTraceEnabled) {
                logger.trace("$it${model.location}")
            }
            receiveEvent(it)
        }
        model.visible.advise(this.lifetime) {
            if (logger.isTraceEnabled) {
                logger.trace("$it${model.location}")
            }
            receiveVisibilityChange(it)
        }
        // Configurations that are not LuxGraphicsConfiguration, or that arrive while unbound, are
        // ignored by setGraphicsConfiguration.
        model.graphicsConfiguration.advise(this.lifetime) {
            this.setGraphicsConfiguration(it.fromModel())
        }

        model.forceRepaint.set {
            if (logger.isTraceEnabled) {
                logger.trace("")
            }
            repaint()
        }

        // Started once, for the whole adapter lifetime.
        trackInputLocation()
    }

    private fun receiveVisibilityChange(v: Boolean) {
        if (reenterLock) return
        reenterLock = true
        try {
            window.isVisible = v

            // Repainting is done only when bound, since an unbound adapter has no graphics adapter
            // to paint into.
            if (v && isBound) {
                window.repaint()
            }
        } finally {
            reenterLock = false
        }
    }

    // Runs the action; a true result reports a key event as unprocessed
    protected open fun runWithKeyEventCatching(action: () -> Unit): Boolean {
        // The default reports every event as processed, so no key event is ever sent back as
        // unprocessed.
        action()
        return false
    }

    private fun receiveEvent(event: LxEvent) {
        // Events that arrive while unbound cannot be dispatched without a session. They are logged
        // and dropped.
        val session = session
        if (session == null) {
            logger.error("$event$this")
            return
        }

        val isKeyEventThrowException = runWithKeyEventCatching {
            // Only a Dragged mouse event gets the last recorded press. All other events are
            // converted with null.
            val isItDropEvent = event is LxMouseEvent && event.type == LxMouseEventType.Dragged
            // Dispatching runs under the session's client id, so the resulting AWT handling is
            // attributed to that client.
            val awtEvent = ClientId.withClientId(session.clientId) {
                UnattendedHostEventHelper.convertAndDispatchLxEvent(session, event, window, if (isItDropEvent) lastMousePressedEvent else null)
            }
            // Only presses are remembered. A move or release does not clear the stored press.
            if (awtEvent?.id == MouseEvent.MOUSE_PRESSED) {
                lastMousePressedEvent = awtEvent as MouseEvent
            }
        }

        // The event goes back to the client only when the subclass reports it unprocessed and it
        // is a key event.
        if (isKeyEventThrowException && event is LxKeyEvent) {
            model.unprocessedKeyEvents.fire(event)
        }
    }

    private fun receivePosition(x: Int, y: Int) {
        // The client sends the content pane's origin. convertPoint adds the content pane's offset
        // inside the window. For example, an offset of (8, 31) turns (100, 200) into (108, 231).
        val point = SwingUtilities.convertPoint(contentPane, x, y, window)

        // A showing window already at that point needs no move, moved event or repaint.
        if (window.isShowing && window.location == point) {
            return
        }

        if (reenterLock) return
        reenterLock = true
        try {
            window.location = point

            if (window.isShowing) {
                // let listeners know that the window has moved
                val event = ComponentEvent(window, ComponentEvent.COMPONENT_MOVED)
                IdeEventQueue.getInstance().dispatchEvent(event)
                // Repainting after the move lets the client receive fresh content at the new
                // place.
                window.repaint()
            }
        } finally {
            reenterLock = false
        }
    }

    protected open fun receiveSize(width: Int, height: Int) {
        val dimension = Dimension(width, height)

        // Sizes of zero or below are ignored. For example, 0×500 leaves the window as it was.
        if (width <= 0 || height <= 0) return
        // The client size describes the content pane, so it is compared with the content pane and
        // not with the window.
        if (contentPane.size == dimension) return

        if (reenterLock) return
        reenterLock = true
        try {
            // Both preferred sizes are set before pack. This makes pack size the window around the
            // requested content area.
            contentPane.preferredSize = dimension
            window.preferredSize = dimension

            contentPane.revalidate()
            window.pack()

            if (window.isVisible) {
                window.repaint()
            }
        } finally {
            reenterLock = false
        }
    }

    fun sendPositionToClientIfNeeded() {
        if (reenterLock) return
        reenterLock = true
        // The early return still releases the lock through finally. Hidden windows are skipped
        // because AWT cannot report a screen location for a component that is not showing.
        try {
            if (!window.isShowing) return
            val point = contentPane.locationOnScreen.toLx()
            if (logger.isTraceEnabled) {
                logger.trace("${model.position.valueOrNull}$point${model.location}")
            }
            if (paranoidLogger.isTraceEnabled) {
                paranoidLogger.trace(Throwable())
            }
            model.position.set(point)
        } finally {
            reenterLock = false
        }
    }

    open fun sendSizeToClientIfNeeded(initialSize: Dimension?) {
        if (reenterLock) return
        reenterLock = true
        try {
            // Compares with the size the client last reported in model.size, but writes
            // preferredSize. For example, with model.size at 800×600 and a content pane of
            // 800×600, nothing is sent.
            val previousValue = model.size.valueOrNull
            // An explicit initialSize takes priority over the current content pane size.
            val size = initialSize ?: contentPane.size

            val sizeChanged = previousValue == null || previousValue.width != size.width || previousValue.height != size.height
            if (!sizeChanged) return

            if (window.isShowing) window.revalidate()

            if (logger.isTraceEnabled) {
                logger.trace("${model.preferredSize.valueOrNull}${size.toLx()}${model.location}")
            }
            if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

            model.preferredSize.set(size.toLx())
        } finally {
            reenterLock = false
        }
    }

    // Hook for subclasses; does nothing by default
    open fun adjustWindowSizeIfNeeded() {
    }

    fun bindTo(connection: LuxHostConnection) {
        if (logger.isTraceEnabled) {
            logger.trace("$this$connection")
        }
        if (paranoidLogger.isTraceEnabled) {
            paranoidLogger.trace(Throwable())
        }

        if (isBound) {
            logger.warn("")
            return
        }

        // Geometry is pushed before binding, so the client knows the panel's place and size before
        // the first frame arrives.
        if (window.isShowing) {
            sendPositionToClientIfNeeded()
            sendSizeToClientIfNeeded(window.size)
        }

        val bindingLifetime = LifetimeDefinition(this.lifetime.intersect(connection.lifetime))
        // The opening action runs only if the intersected lifetime is still alive. The closing
        // action runs when the lifetime ends, and clearing graphicsAdapter there makes isBound
        // false again.
        bindingLifetime.bracketIfAlive({
            graphicsAdapter = connection.bindAdapter(bindingLifetime, this, model)

            LuxBackendLocalBindingManager.bindLocalComponentsIfNeeded(bindingLifetime, this)
        }, {
            graphicsAdapter?.dispose()
            graphicsAdapter = null
            this.bindingLifetime = null
        })
        this.bindingLifetime = bindingLifetime

        // Chosen after the adapter exists, because setGraphicsConfiguration does nothing while
        // unbound.
        guessInitialGraphicsConfiguration()

        repaint()
    }

    fun unbind() {
        if (logger.isTraceEnabled) {
            logger.trace("$this")
        }

        if (!isBound) {
            logger.warn("")
            return
        }

        // All teardown happens in the closing action registered by bindTo.
        bindingLifetime?.terminate()
    }

    val imageProxy: Image
        get() = graphicsAdapter?.backBuffer ?: createMockBuffer()

    val graphicsConfiguration
        get() = window.graphicsConfiguration

    val colorModel: ColorModel
        get() = window.graphicsConfiguration.colorModel

    val graphics: Graphics2D
        get() = graphicsAdapter?.createGraphics() ?: createMockBuffer().createGraphics()

    /**
     * Returns null while unbound. The setters below do nothing while unbound.
     */
    fun getFontMetrics(font: Font): FontMetrics? {
        return graphicsAdapter?.getFontMetrics(font)
    }

    fun setForeground(c: Color) {
        graphicsAdapter?.color = c
    }

    fun setBackground(c: Color) {
        graphicsAdapter?.background = c
    }

    fun setFont(f: Font) {
        graphicsAdapter?.font = f
    }

    fun dispose() {
        if (logger.isTraceEnabled) {
            logger.trace("$this")
        }
        // Terminating first ends the binding and all subscriptions, and only then is focus moved
        // away.
        lifetime.terminate()
        restoreFocus()
    }

    private fun restoreFocus() {
        val focusManager = IdeFocusManager.getGlobalInstance()
        // True when the window, or any ancestor of the current focus owner, is this window.
        val inWindow = window.isFocusOwner ||
                focusManager.focusOwner?.pathToRoot()?.any { it == window } == true

        if (inWindow) {
            // Focus moves to the default place, so it does not remain inside a window that is
            // going away.
            focusManager.requestDefaultFocus(false)
        }
    }

    private fun guessInitialGraphicsConfiguration() {
        // Uses the window's own location, which AWT reports in screen coordinates for a Window, to
        // pick the matching screen configuration.
        var bounds = window.bounds
        bounds.setLocation(locationOnScreen)
        val env = IdeGraphicsEnvironment.getInstance()
        setGraphicsConfiguration(env.findGraphicsConfigurationFor(bounds))
    }

    fun setGraphicsConfiguration(gc: GraphicsConfiguration?): Boolean {
        // The change is applied only when bound, when gc is a LuxGraphicsConfiguration, and when
        // it differs from the window's current configuration.
        val graphicsAdapter = graphicsAdapter ?: return false
        if (gc == null) return false
        if (gc !is LuxGraphicsConfiguration) return false
        if (gc == window.graphicsConfiguration) return false
        if (logger.isTraceEnabled) {
            logger.trace("$this$gc")
        }
        if (paranoidLogger.isTraceEnabled) {
            paranoidLogger.trace(Throwable())
        }
        // Sets the configuration on the AWT component directly, without going through any public
        // setter, and keeps the graphics adapter in step with it.
        AWTAccessor.getComponentAccessor().setGraphicsConfiguration(window, gc)
        graphicsAdapter.setGraphicsConfiguration(gc)
        if (window.isVisible) {
            window.repaint()
        }

        repaint()
        return false
    }

    fun setVisible(v: Boolean) {
        // Showing an unbound window first asks the host service to bind it, so the repaint below
        // can reach a client.
        if (v && !isBound) {
            LuxHostService.getInstance().bindIfPossible(this)
        }

        // Nothing happens when both the window and the model already agree. A model with no value
        // counts as false.
        if (window.isVisible == v && model.visible.valueOrDefault(false) == v) return
        if (logger.isTraceEnabled) {
            logger.trace("${model.visible.valueOrNull}$v${model.location}")
        }
        if (paranoidLogger.isTraceEnabled) {
            paranoidLogger.trace(Throwable())
        }
        window.isVisible = v

        // Skipped when a receive method is already running, so a visibility change from the client
        // is not written back to the model.
        if (!reenterLock) {
            reenterLock = true
            try {
                model.visible.set(v)
            } finally {
                reenterLock = false
            }
        }

        if (v) {
            repaint()
        }
    }

    fun requestFocus(
        lightweightChild: Component,
        temporary: Boolean,
        focusedWindowChangeAllowed: Boolean,
        time: Long,
        cause: FocusEvent.Cause
    ): Boolean {
        val oldFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner
        // Already focused: success is reported without delivering any focus events.
        if (oldFocusOwner == lightweightChild) return true
        return IdeKeyboardFocusManagerPeer.deliverFocus(
            oldFocusOwner, lightweightChild, window, temporary,
            focusedWindowChangeAllowed, time, cause
        )
    }

    fun flush() {
        graphicsAdapter?.flush()
    }

    fun repaint() {
        // Paints the whole window into a new graphics from the adapter, then flushes, so the
        // collected draw operations reach the client.
        if (isInLayout) return
        if (!isBound) return
        val graphics = graphicsAdapter?.createGraphics()
        paint(graphics)

        graphicsAdapter?.flush()
    }

    fun updateCursor() {
        // The client's cursor follows the component under the mouse, or the default cursor when
        // there is none.
        val componentUnderMouse = IdeMouseInfoPeer.getComponentUnderCursor()
        val mouseCursor = componentUnderMouse?.cursor ?: Cursor.getDefaultCursor()
        model.cursor.set(mouseCursor.toLx())
    }

    fun paint(g: Graphics?) {
        window.paint(g)
    }

    fun print(g: Graphics?) {
        window.print(g)
    }

    val locationOnScreen
        get() = window.location

    /**
     * The current window size is reported as the minimum.
     */
    val minimumSize
        get() = window.size

    fun notifyLayoutStarts() {
        isInLayout = true
    }

    fun notifyLayoutFinish() {
        // The flag is cleared before the queued actions run, so an action that calls
        // runOrQueueAfterLayout runs at once instead of being queued again.
        isInLayout = false
        afterLayoutActions.forEach { it.invoke() }
        afterLayoutActions.clear()

        if (window.isVisible) {
            window.repaint()
        }
    }

    fun runOrQueueAfterLayout(runnable: () -> Unit) {
        // Runs the action immediately outside layout. During layout it is queued in call order.
        if (!isInLayout) return runnable()
        afterLayoutActions.add(runnable)
    }

    fun addLocalComponent(lifetime: Lifetime, localComponentModel: LxLocalComponent): LxLocalComponentId {
        val id = LxLocalComponentId(localComponentCounter++)
        // The entry is keyed by the new id and stays in the model only as long as the given
        // lifetime.
        model.localComponents.addUnique(lifetime, id, localComponentModel)
        if (logger.isTraceEnabled) {
            logger.trace(localComponentModel::class.java.name + id + this)
        }
        return id
    }

    private fun trackInputLocation() {
        trackFocusedComponentInWindow(window, lifetime) { focusChanged: Component? -> }
    }

    /**
     * The listener is attached to every property change of the focus manager, not only focus-owner
     * changes. When the lifetime ends it is removed and the consumer gets null one last time.
     */
    private fun trackFocusedComponentInWindow(window: Window, lifetime: Lifetime, listener: Consumer<Component?>) {
        val focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager()
        // reports the focus owner while it lies inside the window, null otherwise
        val kfmListener = PropertyChangeListener {
            val focusOwner = focusManager.focusOwner
            listener.accept(if (focusOwner != null && SwingUtilities.isDescendingFrom(focusOwner, window)) focusOwner else null)
        }
        lifetime.bracketIfAlive(
            {
                focusManager.addPropertyChangeListener(kfmListener)
            },
            {
                focusManager.removePropertyChangeListener(kfmListener)
                listener.accept(null)
            }
        )
    }

    /**
     * Returns 0 while unbound.
     */
    fun drawOperationsCollected() = graphicsAdapter?.drawOperationsCollected() ?: 0

    /**
     * Returns null while unbound.
     */
    fun clearDrawOperations(): Unit? = graphicsAdapter?.clear()

    private fun createMockBuffer(): BufferedImage {
        return ImageUtil.createImage(graphicsConfiguration, 1, 1, BufferedImage.TYPE_INT_RGB)
    }

    override fun toString(): String {
        val bound = if (isBound) "" else ""
        return "${this::class.java.simpleName}$bound$luxId${window::class.java.simpleName}"
    }
}
