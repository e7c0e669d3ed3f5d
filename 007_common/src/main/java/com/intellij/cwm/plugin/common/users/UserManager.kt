/*
 * Abstract per-project service that tracks session users, the local user, the user being followed
 * (the lead) and the local user's followers, exposing each as a read-only reactive view over a
 * mutable backing list or property. Subclasses feed users in through registerUser: the entry for
 * the local user goes to me, and every other user goes to users. Changes to users keep hasGuests
 * and connectableUsers up to date. Following, jumping and user lookup are abstract, and the shared
 * helpers here combine those calls.
 */
package com.intellij.cwm.plugin.common.users

import com.intellij.cwm.plugin.common.control.following.CodeWithMeEditorMarkService
import com.intellij.cwm.plugin.common.toolbar.createFollowAction
import com.intellij.cwm.plugin.common.toolbar.createFullSyncAction
import com.intellij.cwm.plugin.common.toolbar.createJumpToAction
import com.intellij.cwm.plugin.common.toolbar.createStopFollowingAction
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.setValue

abstract class UserManager(val project: Project) : LifetimedService() {
  companion object {
    private val logger = Logger.getInstance(UserManager::class.java)

    fun getInstance(project: Project): UserManager = project.service()
  }

  protected val followersList: ViewableList<RdUserModel> = ViewableList()
  protected val leadProperty: Property<RdUserModel?> = Property(null)
  protected val sessionEnabledProperty: Property<Boolean> = Property(false)

  private val usersList: ViewableList<RdUserModel> = ViewableList()

  private val myConnectableUsersList: ViewableList<ConnectableUser> = ViewableList()

  private val meProperty: Property<RdUserModel?> = Property(null)

  private val hasGuestsProperty: Property<Boolean> = Property(false)

  init {
    // a guest is any user who is neither the owner nor the local user
    usersList.advise(serviceLifetime) {
      // Rechecks the whole list on every add or remove event.
      hasGuestsProperty.value = usersList.any { !isOwner(it) && !isMe(it) }
    }
    // Keeps connectableUsers mirrored to usersList, wrapping each user with a connected flag that
    // starts as true.
    usersList.flowInto(serviceLifetime, myConnectableUsersList) {
      ConnectableUser(it, Property(true))
    }
    if (!ApplicationManager.getApplication().isHeadlessEnvironment) {
      // On the first users-list event, fetches the editor mark service for the project so that it
      // is created; this is skipped in headless runs.
      usersList.adviseOnce(serviceLifetime) {
        CodeWithMeEditorMarkService.getInstance(project)
      }
    }
  }

  val users: IViewableList<RdUserModel> = usersList

  open val cwmActionsAllowed: Boolean = true

  val connectableUsers: IViewableList<ConnectableUser> = myConnectableUsersList

  val me: IPropertyView<RdUserModel?> = meProperty

  val followers: IViewableList<RdUserModel> = followersList

  val lead: IPropertyView<RdUserModel?> = leadProperty
  /**
   * Mutable so it can be replaced with another property; it starts as a property holding null.
   */
  var recentLead: IPropertyView<RdUserModel?> = Property(null)

  val sessionEnabled: IPropertyView<Boolean> = sessionEnabledProperty

  val hasGuests: IPropertyView<Boolean> = hasGuestsProperty

  /**
   * Binds the entry to the given lifetime, either as the value of me or as a member of users,
   * depending on isMe.
   */
  protected fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    if (isMe(user)) {
      if (logger.isDebugEnabled) {
        logger.debug("Set me, id is ${user.userId.clientIdValue}, name is ${user.name}")
      }
      meProperty.setValue(lifetime, user)
    }
    else {
      if (logger.isDebugEnabled) {
        logger.debug("Add user, id is ${user.userId.clientIdValue}, name is ${user.name}")
      }
      usersList.addUnique(lifetime, user)
    }
  }

  fun getConnectedUsers(): List<RdUserModel> {
    // Snapshots the list and keeps only users whose connected flag is currently true.
    return myConnectableUsersList.toList().filter { it.connected.value }.map { it.user }
  }

  fun stopFollowingOrSync() {
    lead.value?.let {
      // In full sync, where the lead also follows the local user, it first asks the lead to stop
      // following before the local user stops following the lead.
      if (isFullSyncWith(it)) requestStopFollowing(it)
    }
    stopFollowing()
  }

  abstract fun jumpTo(user: RdUserModel)

  abstract fun startFollowing(user: RdUserModel)

  abstract fun stopFollowing()

  abstract fun requestFollowing(user: RdUserModel, force: Boolean)

  abstract fun requestStopFollowing(user: RdUserModel)

  fun requestOtherToFollow() {
    // Stops the local user's own following first, then force-requests every user in users, which
    // never includes the local user, to follow.
    stopFollowing()
    for (user in users) {
      requestFollowing(user, true)
    }
  }

  abstract fun getUserById(id: RdUserId): RdUserModel?

  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  fun isFullSyncWith(user: RdUserModel): Boolean = lead.value == user && followers.contains(user)

  open fun createUserActions(user: RdUserModel): List<AnAction> = listOf(
    createJumpToAction(this, user),
    createFollowAction(this, user),
    createStopFollowingAction(this, user),
    createFullSyncAction(this, user)
  )

  /**
   * Matches by clientIdValue rather than object identity, so a different model instance with the
   * same id still counts; it returns false when there is no recent lead.
   */
  fun hasRecentLead(users: IViewableList<RdUserModel>): Boolean {
    if (recentLead.value == null) return false
    val recentClientId = recentLead.value?.userId?.clientIdValue
    return users.stream().anyMatch { it.userId.clientIdValue == recentClientId }
  }

  fun getCWMActionName(): String {
    // When me is null, isHost is false and the label is "Start Session".
    val isHost = me.value?.let { isHost(it) } ?: false
    return if (isHost) "Share" else "Start Session"
  }
}
