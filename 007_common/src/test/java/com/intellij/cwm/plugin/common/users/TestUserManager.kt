package com.intellij.cwm.plugin.common.users

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime

/** The project's UserManager in these tests: the session's side is what each test makes it, calls are recorded. */
class TestUserManager(project: Project) : UserManager(project) {
  val calls = mutableListOf<String>()
  var allowed = true

  /**
   * Lets a test turn the session actions off.
   */
  override val cwmActionsAllowed: Boolean
    get() = allowed

  fun add(lifetime: Lifetime, user: RdUserModel) = registerUser(lifetime, user)

  /**
   * Makes the user follow the local user, which isFullSyncWith needs.
   */
  fun addFollower(lifetime: Lifetime, user: RdUserModel) = followersList.addUnique(lifetime, user)

  override fun jumpTo(user: RdUserModel) {
    calls += "jumpTo ${user.name}"
  }

  override fun startFollowing(user: RdUserModel) {
    calls += "startFollowing ${user.name}"
    // Sets the lead as the real call would, so lead-based visibility changes within a test.
    leadProperty.value = user
  }

  override fun stopFollowing() {
    calls += "stopFollowing"
    leadProperty.value = null
  }

  override fun requestFollowing(user: RdUserModel, force: Boolean) {
    calls += "requestFollowing ${user.name} $force"
  }

  override fun requestStopFollowing(user: RdUserModel) {
    calls += "requestStopFollowing ${user.name}"
  }

  override fun getUserById(id: RdUserId): RdUserModel? = users.firstOrNull { it.userId == id }

  /**
   * No user has properties in these tests.
   */
  override fun getUserProperties(user: RdUserModel): RdUserProperties? = null
}
