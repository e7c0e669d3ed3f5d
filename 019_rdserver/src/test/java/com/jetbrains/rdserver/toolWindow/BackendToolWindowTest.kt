package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.LocalClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import javax.swing.JLabel

class BackendToolWindowTest {
  private fun clientSession(project: ProjectImpl): ClientProjectSession {
    val appSession = LocalClientAppSession(ApplicationManager.getApplication())
    return object : ClientProjectSession, ComponentManagerEx by project {
      override val project: Project = project
      override val appSession: ClientAppSession = appSession
    }
  }

  @Test
  fun aClientsToolWindowIsShownActivatedAndHiddenThroughItsModel(@TempDir dir: Path) {
    val project = ProjectImpl(dir)
    val session = clientSession(project)
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    val model = BeToolWindow(BeToolWindowPosition.Bottom, "Run", canCloseContents = true, sideTool = false)
    val lifetime = LifetimeDefinition()
    val toolWindow = manager.registerToolWindow(session, "Run", model, lifetime)
    assertSame(toolWindow, manager.getToolWindow("Run"))
    assertEquals("Run", toolWindow.stripeTitle)
    assertFalse(toolWindow.isVisible)

    toolWindow.show(null)
    assertEquals(BeToolWindowState.Shown, model.state.valueOrNull)
    assertTrue(toolWindow.isVisible)
    assertFalse(toolWindow.isActive)

    toolWindow.activate(null, true, false)
    assertTrue(toolWindow.isActive)
    assertEquals("Run", manager.activeToolWindowId)

    toolWindow.hide(null)
    assertEquals(BeToolWindowState.Hidden, model.state.valueOrNull)
    assertFalse(toolWindow.isVisible)

    toolWindow.remove()
    assertEquals(null, manager.getToolWindow("Run"))
    assertTrue(toolWindow.isDisposed)
    lifetime.terminate()
  }

  @Test
  fun removingTheSelectedTabShowsTheNextTab(@TempDir dir: Path) {
    val project = ProjectImpl(dir)
    val session = clientSession(project)
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    val lifetime = LifetimeDefinition()
    val toolWindow = manager.registerToolWindow(session, "Run", BeToolWindow(BeToolWindowPosition.Bottom, "Run", canCloseContents = true, sideTool = false), lifetime)
    val first = Content(JLabel("first"), "First")
    val second = Content(JLabel("second"), "Second")
    toolWindow.contentManager.addContent(first)
    toolWindow.contentManager.addContent(second)
    assertSame(first.component, toolWindow.component.getComponent(0))

    toolWindow.contentManager.removeContent(first)
    assertEquals(1, toolWindow.component.componentCount)
    assertSame(second.component, toolWindow.component.getComponent(0))
    lifetime.terminate()
  }
}
