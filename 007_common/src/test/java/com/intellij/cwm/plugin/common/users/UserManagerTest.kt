package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class UserManagerTest {
  /**
   * Its id is the owner id, which this setup treats as the local id too, so adding it fills me.
   */
  private val host = RdUserModel(RdUserId(ClientId.ownerId.value), "host", 0)
  private val ann = RdUserModel(RdUserId("ann"), "ann", 1)
  private val bob = RdUserModel(RdUserId("bob"), "bob", 2)

  private fun manager(dir: Path) =
    UserManager.getInstance(ProjectManager.getInstance().loadAndOpenProject(dir.toString())) as TestUserManager

  @Test
  fun theLocalUserIsMeAndTheOthersAreTheUsersWhileTheirLifetimesLast(@TempDir dir: Path) {
    val manager = manager(dir)
    val hostLifetime = LifetimeDefinition()
    val annLifetime = LifetimeDefinition()
    manager.add(hostLifetime, host)
    // Registering the local user fills me, not users, so with nobody else there are no guests.
    assertSame(host, manager.me.value)
    assertEquals(emptyList<RdUserModel>(), manager.users.toList())
    assertFalse(manager.hasGuests.value)
    // The action name follows me: Share while there is a local user, Start Session after it is
    // gone.
    assertEquals("Share", manager.getCWMActionName())

    manager.add(annLifetime, ann)
    manager.add(Lifetime.Eternal, bob)
    assertEquals(listOf(ann, bob), manager.users.toList())
    assertEquals(listOf(ann, bob), manager.connectableUsers.map { it.user })
    assertTrue(manager.hasGuests.value)
    // host finds the local user through me, since users leaves that user out.
    assertSame(host, manager.host)

    // A user marked disconnected stays in users but drops out of getConnectedUsers.
    manager.connectableUsers.first { it.user == bob }.connected.set(false)
    assertEquals(listOf(ann), manager.getConnectedUsers())

    // Ending a user's lifetime removes that user from users and from connectableUsers alike.
    annLifetime.terminate()
    assertEquals(listOf(bob), manager.users.toList())
    assertEquals(listOf(bob), manager.connectableUsers.map { it.user })
    hostLifetime.terminate()
    assertNull(manager.me.value)
    assertEquals("Start Session", manager.getCWMActionName())
  }

  @Test
  fun stoppingAFullSyncAlsoAsksTheLeadToStopFollowing(@TempDir dir: Path) {
    val manager = manager(dir)
    manager.add(Lifetime.Eternal, ann)
    manager.startFollowing(ann)
    // Drops the startFollowing call so that only the stop calls are checked.
    manager.calls.clear()
    manager.stopFollowingOrSync()
    // When there is no following back, only the local following stops.
    assertEquals(listOf("stopFollowing"), manager.calls)

    manager.startFollowing(ann)
    manager.addFollower(Lifetime.Eternal, ann)
    assertTrue(manager.isFullSyncWith(ann))
    manager.calls.clear()
    manager.stopFollowingOrSync()
    // The lead is asked to stop before the local side stops.
    assertEquals(listOf("requestStopFollowing ann", "stopFollowing"), manager.calls)
  }

  @Test
  fun askingOthersToFollowStopsFollowingAndForcesEachUser(@TempDir dir: Path) {
    val manager = manager(dir)
    manager.add(Lifetime.Eternal, ann)
    manager.add(Lifetime.Eternal, bob)
    manager.requestOtherToFollow()
    // Local following stops first. Then each user is asked with force on, in the order they were
    // added.
    assertEquals(listOf("stopFollowing", "requestFollowing ann true", "requestFollowing bob true"), manager.calls)
  }

  @Test
  fun aRecentLeadCountsOnlyWhileAmongTheGivenUsers(@TempDir dir: Path) {
    val manager = manager(dir)
    manager.add(Lifetime.Eternal, ann)
    assertFalse(manager.hasRecentLead(manager.users))
    // recentLead counts only while it is among the given users.
    manager.recentLead = com.jetbrains.rd.util.reactive.Property(ann)
    assertTrue(manager.hasRecentLead(manager.users))
    manager.recentLead = com.jetbrains.rd.util.reactive.Property(bob)
    assertFalse(manager.hasRecentLead(manager.users))
  }
}
