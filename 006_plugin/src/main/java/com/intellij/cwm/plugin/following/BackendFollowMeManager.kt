package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.util.lifetime
import java.awt.EventQueue

/** The host's follow map of the project's users, the host's own user first. */
class BackendFollowMeManager(project: Project) : FollowMeManager(project.lifetime) {
  init {
    initializeHostUser(project.lifetime)
  }

  override fun assertIsDispatchThread() {
    // check throws IllegalStateException when a change comes from any thread but the AWT event
    // thread.
    check(EventQueue.isDispatchThread()) { "The follow map is changed on the UI thread only" }
  }

  override fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel) {
    // Only logs, at info level; the map itself is not changed here.
    Logger.getInstance(BackendFollowMeManager::class.java).info("$who follows ${transitiveFollowId.value}, whom ${whomUser.name} follows")
  }
}
