package com.intellij.cwm.plugin.common.toolbar

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.users.TestUserManager
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.ide.browsers.BrowserLauncher
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.lifetime.Lifetime
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class CWMActionTest {
  /**
   * The action as the IDE's action manager has registered it.
   */
  private val action = ActionManager.getInstance().getAction("CWMLearnMoreAction")
  /**
   * This cast holds only where the test setup registers RecordingBrowserLauncher as the launcher.
   */
  private val browser = BrowserLauncher.getInstance() as RecordingBrowserLauncher

  private fun project(dir: Path): Project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())

  /**
   * A fresh event for each check, so one check's presentation never carries into the next.
   */
  private fun shown(project: Project?): Boolean = AnActionEvent(project).also { action.update(it) }.presentation.isEnabledAndVisible

  @Test
  fun learnMoreOpensTheBundlesPageOnlyWithAProject(@TempDir dir: Path) {
    // The launcher is shared across tests, so URLs opened earlier are cleared first.
    browser.opened.clear()
    // Without a project, nothing is opened.
    action.actionPerformed(AnActionEvent(null))
    assertEquals(emptyList<String>(), browser.opened)

    action.actionPerformed(AnActionEvent(project(dir)))
    assertEquals(listOf(CodeWithMeCommonBundle.message("")), browser.opened)
  }

  @Test
  fun sessionActionsShowOnlyWithAProjectWhoseUsersMayUseThemWhileCodeWithMeIsAvailable(@TempDir dir: Path) {
    val project = project(dir)
    assertFalse(shown(null))
    assertTrue(shown(project))

    (UserManager.getInstance(project) as TestUserManager).allowed = false
    // Turning allowed off hides the actions even when there is a project.
    assertFalse(shown(project))
    (UserManager.getInstance(project) as TestUserManager).allowed = true

    // The property is cleared in finally, so later tests see the default again even if this
    // assertion fails.
    System.setProperty("cwm.available", "false")
    try {
      assertFalse(shown(project))
    }
    finally {
      System.clearProperty("cwm.available")
    }
  }

  @Test
  fun aUsersActionsFollowJumpToAndStopFollowingThatUser(@TempDir dir: Path) {
    val project = project(dir)
    val manager = UserManager.getInstance(project) as TestUserManager
    val ann = RdUserModel(RdUserId("ann"), "ann", 1)
    manager.add(Lifetime.Eternal, ann)
    val (jumpTo, follow, stopFollowing, fullSync) = manager.createUserActions(ann)
    val event = AnActionEvent(project)

    fun visible() = listOf(jumpTo, follow, stopFollowing, fullSync).map { AnActionEvent(project).also(it::update).presentation.isEnabledAndVisible }
    // Before following: Follow shows and Stop Following hides. Jump To and Full Sync show.
    assertEquals(listOf(true, true, false, true), visible())
    jumpTo.actionPerformed(event)
    follow.actionPerformed(event)
    // Following ann swaps Follow and Stop Following. Full Sync still shows because ann does not
    // follow back.
    assertEquals(listOf(true, false, true, true), visible())
    stopFollowing.actionPerformed(event)
    fullSync.actionPerformed(event)
    // Full Sync records two calls: start following, then an unforced request.
    assertEquals(listOf("jumpTo ann", "startFollowing ann", "stopFollowing", "startFollowing ann", "requestFollowing ann false"), manager.calls)
  }
}
