/*
 * Shows a state pane over the editor tabs or tool window the user is working in while a
 * collaborative following session runs. checkState derives the follow state from the user
 * manager's users, lead and followers. A non-NONE state turns on active, which runs a 200 ms timer
 * that keeps markedComponent pointing at the current tool window or editor tabs. While the state
 * is FULL_SYNC, FOLLOWING or FOLLOWED_BY, that component gets the pane for as long as both the
 * component and the state last. When the lead ends on its own, a temporary "stopped" state is
 * shown that can still be resumed, and it ends after 5 seconds at most.
 */
package com.intellij.cwm.plugin.common.control.following

import com.intellij.cwm.plugin.common.control.following.State.*
import com.intellij.cwm.plugin.common.users.CWMUserFocusHost
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.impl.FileEditorManagerImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ComponentUtil
import com.intellij.ui.tabs.impl.JBEditorTabs
import com.intellij.ui.tabs.impl.JBTabsImpl
import com.intellij.util.ui.JBUI
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.focus.UserFocusManager
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseWithPrev
import javax.swing.JComponent
import javax.swing.Timer
import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

@Service(Service.Level.PROJECT)
class CodeWithMeEditorMarkService(project: Project) {
    private val userFocusManager = UserFocusManager.getInstance(project)
    private val toolWindowManager = ToolWindowManager.getInstance(project)
    private val userManager = UserManager.getInstance(project)
    private val cwmUserFocusHost = CWMUserFocusHost.getInstance(project)
    private val fileEditorManager = FileEditorManager.getInstance(project) as FileEditorManagerImpl

    /**
     * Current follow state; it drives both the pane and which component is looked up.
     */
    private val state: Property<State>
    /**
     * True whenever state is not NONE; it switches the component polling timer on and off.
     */
    private val active: Property<Boolean>
    private var activeComponentUpdater: Timer? = null

    /**
     * Component that currently carries the pane, or null when polling is off or nothing matched.
     */
    private val markedComponent: Property<JComponent?>

    private val statePaneController: StatePaneController

    init {
        state = Property(State.NONE)

        active = Property(false)
        markedComponent = Property(null)

        val lifetime = project.lifetime
        // Everything below waits until at least one user exists, and is torn down when the user
        // set empties.
        val started = Property(false)
        userManager.users.advise(lifetime) {
            started.set(!userManager.users.isEmpty())
        }

        val userForResume = Property<RdUserModel?>(null)
        // The pane border follows the current editor window's tab border thickness, falling back
        // to one scaled pixel when there is no such window.
        statePaneController = StatePaneController(userManager, state, { (fileEditorManager.splitters.currentWindow?.tabbedPane?.tabs as? JBTabsImpl)?.borderThickness ?: JBUI.scale(1) }, userForResume)

        started.view(lifetime) { lt, isStarted ->
            if (!isStarted) return@view

            userManager.followers.advise(lt) { checkState() }

            val lifetimes = SequentialLifetimes(lt)
            userManager.lead.adviseWithPrev(lt) { prev, newValue ->
                val leadLifetime = lifetimes.next()
                val terminated = prev.asNullable
                val component = markedComponent.value
                // Only a lead that drops to null while the previous lead is still connected and a
                // component is marked counts as a stop; every other change recomputes the state
                // with the stopped state cleared.
                if (!(newValue == null && terminated != null && terminated in userManager.users && component != null)) {
                    checkState(true)
                } else {
                    val isFollower = terminated in userManager.followers
                    // If the previous lead was also a follower, this is shown as a stopped full
                    // sync, otherwise as stopped following.
                    state.set(if (isFollower) State.FULL_SYNC_STOPPED else State.FOLLOWING_STOPPED)
                    userForResume.set(terminated)
                    // The stopped state ends after 5 seconds, when the marked component leaves the
                    // UI hierarchy, or when the previous lead disconnects, whichever comes first.
                    val terminationJob = Timer(5000) { lifetimes.terminateCurrent() }
                    val listener = object : AncestorListener {
                        override fun ancestorAdded(event: AncestorEvent?) {}

                        override fun ancestorRemoved(event: AncestorEvent?) {
                            lifetimes.terminateCurrent()
                        }

                        override fun ancestorMoved(event: AncestorEvent?) {}
                    }
                    component.addAncestorListener(listener)
                    // On termination the listener and timer are removed, and the state is
                    // recomputed with clear=true so the stopped state does not stick.
                    leadLifetime.onTermination {
                        component.removeAncestorListener(listener)
                        terminationJob.stop()
                        checkState(true)
                        userForResume.set(null)
                    }

                    statePaneController.start(component, leadLifetime)
                    terminationJob.start()
                    userManager.users.adviseAddRemove(leadLifetime) { addRemove, _, user ->
                        if (addRemove == AddRemove.Remove && user == terminated) {
                            lifetimes.terminateCurrent()
                        }
                    }
                }
            }

            active.view(lt) { activeLt, active ->
                if (active) {
                    // Each tick re-resolves the marked component, so the pane follows tool window
                    // and editor switches.
                    activeComponentUpdater = Timer(200) {
                        checkMarkedComponent()
                        activeComponentUpdater?.start()
                    }
                    activeComponentUpdater?.start()
                    activeLt.onTerminationIfAlive {
                        activeComponentUpdater?.stop()
                        activeComponentUpdater = null
                        // Clearing the component also ends the nested views below, which removes
                        // the pane.
                        markedComponent.set(null)
                    }
                }
                markedComponent.view(activeLt) { lt, component ->
                    if (component == null) return@view
                    // The pane is kept only while the state is one of the three active states; a
                    // stopped pane is started separately in the lead handler.
                    state.view(lt) { componentLt, state ->
                        when (state) {
                            State.FULL_SYNC,
                            State.FOLLOWING,
                            State.FOLLOWED_BY -> statePaneController.start(component, componentLt)
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    private fun checkMarkedComponent() {
        // A tool window is preferred over the editor.
        markedComponent.set(getToolWindowComponent() ?: getEditorComponent())
    }

    private fun getEditorComponent(): JComponent? {
        val editor = (fileEditorManager.selectedEditor as? TextEditor)?.editor

        // In FOLLOWED_BY and the stopped states the user's own selected editor is marked.
        // Otherwise the selected editor is used if it is the lead's editor, else the first open
        // text editor that is the lead's, or null if there is none.
        val editorToMark = when {
            isSelectedEditorActive() -> editor
            editor == null -> null
            cwmUserFocusHost.isLeadEditor(editor) -> editor
            else -> fileEditorManager.allEditors.filterIsInstance<TextEditor>().map { it.editor }.firstOrNull { cwmUserFocusHost.isLeadEditor(it) }
        }
        // The component used is the parent of the JBEditorTabs that contain the editor's scroll
        // pane.
        return ((editorToMark as? EditorEx)?.scrollPane?.let { ComponentUtil.getParentOfType(JBEditorTabs::class.java, it) })?.parent as? JComponent
    }

    private fun isSelectedEditorActive(): Boolean =
        state.value.let { it == FOLLOWED_BY || it == FOLLOWING_STOPPED || it == FULL_SYNC_STOPPED }

    private fun getToolWindowComponent(): JComponent? {
        // A follower marks the lead's active tool window. In FOLLOWED_BY and the stopped states
        // the user's own active tool window is marked.
        val toolWindowId = when (state.value) {
            FULL_SYNC, FOLLOWING -> cwmUserFocusHost.leadActiveToolWindowId
            FOLLOWED_BY, FOLLOWING_STOPPED, FULL_SYNC_STOPPED -> userFocusManager.currentActiveToolWindowId
            else -> null
        } ?: return null

        val toolWindow = toolWindowManager.getToolWindow(toolWindowId) ?: return null
        // A follower's hidden tool window is opened to match the lead; in FOLLOWED_BY and the
        // stopped states it is left hidden.
        if (!toolWindow.isVisible) {
            if (state.value == FOLLOWING) {
                CodeWithMeToolWindowCookie.autoOpen {
                    toolWindow.show()
                }
            }
            if (state.value == FULL_SYNC) {
                CodeWithMeToolWindowCookie.autoOpen {
                    toolWindow.show()
                }
            }
        }
        // Returns null unless the tool window content sits directly in an InternalDecoratorImpl.
        return toolWindow.component.parent as? InternalDecoratorImpl
    }

    /**
     * Stopped states are kept unless clear is true. For example, with two users, no lead and one
     * follower, the state becomes FOLLOWED_BY and active becomes true.
     */
    private fun checkState(clear: Boolean = false) {
        if (state.value == State.FOLLOWING_STOPPED || state.value == State.FULL_SYNC_STOPPED) {
            if (!clear) {
                return
            }
        }
        state.set(
            when {
                userManager.users.size <= 0 -> NONE
                else -> userManager.lead.value?.let { if (userManager.isFullSyncWith(it)) FULL_SYNC else FOLLOWING }
                    ?: if (userManager.followers.isEmpty()) NONE else FOLLOWED_BY
            }
        )
        active.set(state.value != NONE)
    }

    companion object {
        fun getInstance(project: Project): CodeWithMeEditorMarkService = project.service()
    }
}
