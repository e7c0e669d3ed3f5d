/*
 * Implements a server-side tool window for one client project session, reading its position,
 * stripe title, visibility state and flags from a BeToolWindow model. Showing, hiding, activation,
 * availability changes and removal are forwarded to the project's BackendServerToolWindowManager,
 * mostly inside the session's client id. Many layout setters do nothing, and type, content UI type
 * and auto-hide are fixed. An optional ToolWindowFactory is driven lazily: init() runs its
 * availability check, init and a manage coroutine once, and its content is created on the first
 * read of the content manager.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.JComponent
import kotlinx.coroutines.launch

/**
 * When toolWindowFactory is null, init and createContentIfNeeded only set their flags. The
 * lifetime's coroutine scope hosts the factory's manage call.
 */
class BackendToolWindow(private val _id: String, val session: ClientProjectSession, private val _model: BeToolWindow, private val toolWindowFactory: ToolWindowFactory?, private val lifetime: Lifetime) : ToolWindowEx {

    /**
     * Owns the content manager through the registration below, is what isDisposed checks, and
     * cancels the manage coroutine when disposed.
     */
    private val _disposable: Disposable = Disposer.newDisposable()
    private val _contentManager = BackendContentManager(this)
    private val _decorator = BackendToolwindowHeaderDecorator(this)
    /**
     * Starts true and changes only through setAvailable.
     */
    private var _available: Boolean = true
    private var _icon: javax.swing.Icon? = null
    /**
     * Cache for the converted form of _icon; setIcon resets it to null so iconModel converts
     * again.
     */
    private var _iconModel: com.jetbrains.rd.ide.model.IconModel? = null

    init {
        Disposer.register(_disposable, _contentManager)
        // Property initializers and init blocks run in declaration order, so _contentManager
        // already exists here; the decorator wraps the same component that getComponent returns.
        _decorator.add(this.component)
    }

    /**
     * Assumes the project's ToolWindowManager is a BackendServerToolWindowManager; the cast throws
     * otherwise.
     */
    private val toolWindowManager get() = ToolWindowManager.getInstance(session.project) as BackendServerToolWindowManager

    private var _initialized: Boolean = false

    /**
     * The flag is set before the factory null check, so a repeat call returns at once either way.
     * Availability is set before the factory's init runs.
     */
    internal fun init() {
        if (_initialized) return
        _initialized = true

        val toolWindowFactory = toolWindowFactory ?: return
        ClientId.withClientId(session.clientId) {
            this.setAvailable(toolWindowFactory.shouldBeAvailable(session.project))
            toolWindowFactory.init(this@BackendToolWindow)
            // The client id is passed as a coroutine context element because withClientId only
            // covers the synchronous block; the job is cancelled when the disposable is disposed.
            lifetime.coroutineScope.launch(session.clientId.asContextElement()) {
                toolWindowFactory.manage(this@BackendToolWindow, toolWindowManager)
            }.cancelOnDispose(disposable)
        }
    }

    private var _contentCreated: Boolean = false

    /**
     * Runs once; getContentManager calls it, so any read of contentManager, including getTitle,
     * triggers the factory's content creation.
     */
    internal fun createContentIfNeeded() {
        if (_contentCreated) return
        _contentCreated = true
        val toolWindowFactory = toolWindowFactory ?: return
        ClientId.withClientId(session.clientId) {
            toolWindowFactory.createToolWindowContent(session.project, this@BackendToolWindow)
        }
    }

    override fun getId(): String {
        return _id
    }

    override fun getDisposable(): Disposable = _disposable

    override fun getProject(): Project {
        return session.project
    }

    override fun isDisposed(): Boolean {
        return Disposer.isDisposed(this._disposable)
    }

    override fun activate(runnable: Runnable?, autoFocusContents: Boolean, forced: Boolean) {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.activateToolWindow(id, runnable, autoFocusContents)
        }
    }

    override fun getComponent(): JComponent = _contentManager.component

    override fun getContentManager(): ContentManager {
        createContentIfNeeded()
        return _contentManager
    }

    override fun getContentManagerIfCreated(): ContentManager? {
        // Null until createContentIfNeeded has run once, even if no factory exists.
        return if (_contentCreated) _contentManager else null
    }

    override fun getDecorator(): InternalDecorator {
        // Succeeds only if BackendToolwindowHeaderDecorator is an InternalDecorator; otherwise the
        // cast throws.
        return _decorator as InternalDecorator
    }

    override fun getDecoration(): ToolWindowEx.ToolWindowDecoration {
        return ToolWindowEx.ToolWindowDecoration(_icon, this.additionalGearActions)
    }

    override fun getAnchor(): ToolWindowAnchor {
        // The anchor always comes from the model, so setAnchor below leaves it unchanged.
        return this._model.position.toIdeaAnchor()
    }

    override fun setAnchor(anchor: ToolWindowAnchor, runnable: Runnable?) {
    }

    override fun canCloseContents(): Boolean {
        return this._model.canCloseContents
    }

    override fun isSplitMode(): Boolean {
        return this._model.sideTool
    }

    override fun setSplitMode(split: Boolean, runnable: Runnable?) {

    }

    override fun getReady(requestor: Any): ActionCallback {
        return ActionCallback.DONE
    }

    override fun isVisible(): Boolean {
        // Any state other than Hidden counts as visible; an unset state defaults to Hidden and so
        // reads as not visible.
        return this._model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden
    }

    override fun isActive(): Boolean {
        // A hidden window is never reported active, and the manager is then not queried.
        if (!this.isVisible()) return false
        return ClientId.withClientId(session.clientId) {
            toolWindowManager.isActiveToolWindow(id)
        }

    }

    override fun show(runnable: Runnable?) {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.showToolWindow(id)
        }
        // The runnable is queued with invokeLater after the manager call instead of running
        // inline.
        callLater(runnable)
    }

    override fun hide(runnable: Runnable?) {
        ClientId.withClientId(session.clientId) {
            toolWindowManager.hideToolWindow(id, false)
        }
        callLater(runnable)
    }

    override fun isAutoHide(): Boolean {
        return false
    }

    override fun setAutoHide(value: Boolean) {
    }

    override fun getType(): ToolWindowType {
        return ToolWindowType.DOCKED
    }

    override fun setType(type: ToolWindowType, runnable: Runnable?) {

    }

    override fun getInternalType(): ToolWindowType {
        return ToolWindowType.DOCKED
    }

    override fun getIcon(): javax.swing.Icon? {
        return this._icon
    }

    override fun setIcon(icon: javax.swing.Icon) {
        // Setting the same icon again keeps the cached model.
        if (icon == _icon) return
        this._icon = icon
        this._iconModel = null
    }

    /**
     * Example: after setIcon(a), the first read converts a and caches it, later reads return the
     * cache, and setIcon(b) clears it. With no icon, null is returned and nothing is cached.
     */
    val iconModel: IconModel? get() {
        if (_iconModel != null) return _iconModel
        val iconLocal = _icon
        if (iconLocal != null) this._iconModel = iconLocal.toModel()
        return _iconModel
    }

    override fun getTitle(): String? {
        // Shows the selected content's display name, so the title changes with tab selection; null
        // when nothing is selected.
        return this.contentManager.selectedContent?.displayName
    }

    override fun setTitle(title: String?) {
    }

    override fun getStripeTitle(): String {
        // Reads the model's title text; the stripe title setters below leave it unchanged.
        return this._model.title.text.value
    }

    override fun getStripeTitleProvider(): Supplier<String> {
        // Reads stripeTitle on each call, so later model title changes are seen.
        return Supplier {
            this.stripeTitle
        }
    }

    override fun setStripeTitle(title: String) {
    }

    override fun setStripeTitleProvider(title: Supplier<String>) {
    }

    override fun isAvailable(): Boolean {
        return this._available
    }

    override fun setAvailable(value: Boolean) {
        this.setAvailable(value, null)
    }

    override fun setAvailable(value: Boolean, runnable: Runnable?) {
        // The window is hidden only when availability goes from true to false. The runnable is
        // scheduled even when the value is unchanged.
        if (this._available != value) {
            this._available = value
            if (!value) {
                this.toolWindowManager.hideToolWindow(id, false)
            }
        }
        callLater(runnable)
    }

    override fun setContentUiType(type: ToolWindowContentUiType, runnable: Runnable?) {

    }

    override fun setDefaultContentUiType(type: ToolWindowContentUiType) {
    }

    override fun getContentUiType(): ToolWindowContentUiType {
        return ToolWindowContentUiType.TABBED
    }

    override fun installWatcher(contentManager: ContentManager) {
        ContentManagerWatcher.watchContentManager(this, contentManager)
    }

    override fun addContentManagerListener(listener: ContentManagerListener) {
        _contentManager.addContentManagerListener(listener)
    }

    override fun setDefaultState(anchor: ToolWindowAnchor?, type: ToolWindowType?, floatingBounds: Rectangle?) {
    }

    override fun setToHideOnEmptyContent(hideOnEmpty: Boolean) {
    }

    override fun isShowStripeButton(): Boolean {
        // Uses the host window's setting, and defaults to true when the manager has no host window
        // for this id.
        val toolWindow = this.toolWindowManager.getHostToolWindow(id) ?: return true
        return toolWindow.isShowStripeButton
    }

    override fun setShowStripeButton(value: Boolean) {
    }

    override fun showContentPopup(inputEvent: InputEvent) {
    }

    override fun setTitleActions(actions: List<AnAction>) {
        // Replaces any previously stored list.
        titleActions = actions
    }

    override fun stretchWidth(value: Int) {
    }

    override fun stretchHeight(value: Int) {
    }

    /**
     * Returned by getDecoration together with the current icon.
     */
    private var additionalGearActions: ActionGroup? = null

    override fun setAdditionalGearActions(additionalGearActions: ActionGroup?) {
        this.additionalGearActions = additionalGearActions
    }

    override fun setTabActions(vararg actions: AnAction?) {
        // Replaces the group's contents, so passing no actions clears it.
        this.westActionGroup.removeAll()
        this.westActionGroup.addAll(*actions)
    }

    override fun setTabDoubleClickActions(actions: MutableList<AnAction>) {

    }

    override fun remove() {
        ClientId.withClientId(session.clientId) {
            this.toolWindowManager.unregisterToolWindow(id)
        }
    }

    internal var titleActions: List<AnAction>? = null

    /**
     * A null runnable schedules nothing. Otherwise it runs later on the application's event queue,
     * never synchronously.
     */
    private fun callLater(runnable: Runnable?) {
        runnable?.let {
            ApplicationManager.getApplication().invokeLater(it)
        }
    }

    internal val westActionGroup: DefaultActionGroup = DefaultActionGroup()
}
