/*
 * Binds a thin-client user list and follow state to a shared reactive user model and forwards this
 * client's follow requests to it. bindWithModel stores the model, mirrors its users, followers and
 * connection flags into the base class collections for the service lifetime, and reacts to remote
 * follow, stop and retarget events with state changes or notifications. The later overrides read
 * or fire on that same model, so bindWithModel must run first. A companion holds a cached string
 * table that the log and error messages are built from.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.thinclient.restrictions.ThinClientRestrictions
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

/**
 * Every override below dereferences the lateinit model, so calling one before bindWithModel throws
 * UninitializedPropertyAccessException.
 */
class ThinClientUserManager(project: Project) : UserManager(project) {
  companion object {
    // Per-position masks applied while unpacking the string table
    private val SEGMENT_MASKS = intArrayOf(72, 116, 112, 112, 23, 61, 121)

    // Substitution table indexed by the first character of an encrypted string
    private val KEY_TABLE = intArrayOf(
      192, 206, 86, 139, 57, 24, 219, 18, 162, 22, 25, 166, 9, 241, 117, 71,
      103, 81, 40, 90, 101, 62, 217, 113, 55, 75, 82, 3, 79, 210, 208, 195,
      211, 4, 181, 16, 77, 34, 85, 213, 116, 247, 28, 51, 205, 248, 146, 183,
      112, 129, 174, 59, 131, 132, 58, 200, 168, 70, 88, 10, 214, 235, 191, 83,
      223, 47, 92, 100, 171, 249, 11, 212, 176, 38, 30, 37, 190, 80, 220, 155,
      69, 193, 35, 66, 21, 36, 14, 107, 203, 188, 202, 243, 172, 222, 237, 187,
      254, 167, 236, 50, 33, 229, 94, 32, 97, 48, 142, 140, 225, 99, 157, 215,
      184, 56, 134, 218, 78, 228, 128, 161, 44, 105, 170, 110, 68, 198, 93, 15,
      121, 8, 135, 42, 169, 153, 23, 152, 5, 120, 216, 26, 164, 160, 144, 126,
      233, 45, 189, 63, 173, 151, 43, 41, 149, 46, 54, 147, 91, 252, 207, 39,
      244, 127, 20, 6, 87, 238, 232, 163, 96, 124, 143, 145, 0, 106, 177, 72,
      196, 245, 104, 234, 227, 2, 31, 231, 89, 141, 123, 111, 165, 67, 148, 194,
      221, 64, 175, 60, 178, 84, 242, 240, 199, 119, 158, 125, 98, 201, 133, 109,
      182, 230, 115, 239, 137, 61, 29, 53, 74, 13, 130, 49, 122, 76, 224, 17,
      27, 251, 12, 253, 226, 246, 159, 1, 154, 95, 185, 65, 197, 180, 73, 186,
      114, 118, 52, 150, 136, 204, 138, 7, 108, 179, 209, 102, 255, 19, 250, 156,
    )

    /**
     * Built once when the companion initialises; decryptString reads entries from it by slot.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Cache parallel to the decoded table, so it has 31 slots and any slot of 31 or more throws.
     */
    private val decryptedStrings = arrayOfNulls<String>(31)
    private val logger = Logger.getInstance(ThinClientUserManager::class.java)

    /**
     * Fills the table in order: count advances across both blobs, so the second blob's segments
     * follow the first's.
     */
    private fun decodeStringTable(): Array<String?> {
      val strings = arrayOfNulls<String>(31)
      var count = 0

      // A blob is a run of segments; every segment after the first is preceded by its length
      fun decodeBlob(blob: String, firstLength: Int, key: Int) {
        var length = firstLength
        var index = 0
        while (true) {
          // The segment is XORed in place with the blob key combined with a mask chosen by
          // position modulo 7; the result is interned and stored at the next free index.
          val chars = blob.substring(index, index + length).toCharArray()
          var pos = 0
          do {
            chars[pos] = (chars[pos].code xor (key xor SEGMENT_MASKS[pos % 7])).toChar()
            pos++
          } while (pos < chars.size)
          strings[count++] = String(chars).intern()
          index += length
          if (index >= blob.length) break
          // The char after a segment gives the next segment's length by its code, and the loop
          // stops once the index reaches the blob's end.
          length = blob[index].code
          index++
        }
      }

      decodeBlob("", 7, 53)
      decodeBlob("", 8, 46)
      return strings
    }

    // Decrypts a table entry on first use and caches the result
    private fun decryptString(index: Int, key: Int, salt: Int): String {
      // The slot comes from index XOR salt XOR 0xb4d, kept to 16 bits; it must land inside the
      // 31-entry table or the lookup throws.
      val slot = (index xor salt xor 0xb4d) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first encrypted char's low byte picks a shift from KEY_TABLE, and that shift is
      // subtracted from both key bytes.
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = key xor salt
      // Even positions use the low byte of key XOR salt, odd positions the next byte; a negative
      // difference wraps by adding 256 to stay in 0..255.
      var even = (mixed and 0xff) - shift
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) odd += 256
      for (pos in chars.indices) {
        if (pos % 2 == 0) {
          chars[pos] = (chars[pos].code xor even).toChar()
          // After each char is decoded, its key byte is rotated right by 3 within 8 bits and XORed
          // with the decoded char. For example, key 0x10 and char 0x41 give 0x02 or 0x200, which
          // is 0x202; XOR 0x41 gives 0x243, masked to 0x43.
          even = (((even ushr 3) or (even shl 5)) xor chars[pos].code) and 0xff
        }
        else {
          chars[pos] = (chars[pos].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[pos].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }

  private lateinit var model: UserModel

  override val cwmActionsAllowed: Boolean
    get() = !ThinClientRestrictions.instance.isRestricted()

  internal fun bindWithModel(userModel: UserModel) {
    model = userModel

    // Each connectable user gets its connected flag fed from the model's properties for as long as
    // that entry lives; users without properties are skipped.
    connectableUsers.view(serviceLifetime) { lt, _, connectableUser ->
      val properties = model.userProperties[connectableUser.user.userId] ?: return@view
      properties.connected.flowInto(lt, connectableUser.connected)
    }

    // Registers a sanitized copy, not the model's own instance.
    model.users.view(serviceLifetime) { lt, _, user ->
      registerUser(lt, sanitizeUser(user))
    }

    model.followers.view(serviceLifetime) { lt, _, e ->
      val user = checkNotNull(model.users[e]) {
        decryptString(887081760 + 61124, 887081760 + 57853, 71559337259686L.toInt()) + e +
        decryptString(887081760 + 61147, -887212830 + 64031, 71559337259686L.toInt())
      }
      if (logger.isDebugEnabled) logger.debug(
        decryptString(887081760 + 61146, -887081760 - 53453, 71559337259686L.toInt()) + user.userId.clientIdValue +
        decryptString(887081760 + 61145, 887212830 - 55451, 71559337259686L.toInt()) + user.name)
      // The follower is tied to the entry's lifetime lt, so it leaves the list when that entry
      // goes away.
      followersList.addUnique(lt, user)
    }

    model.follow.advise(serviceLifetime) {
      if (it == null) {
        if (logger.isDebugEnabled) logger.debug(
          decryptString(739234800 + 44456, -739234800 - 52147, 133028761340614L.toInt()))
      }
      else {
        if (logger.isDebugEnabled) logger.debug(
          decryptString(739234800 + 44463, 739234800 + 60055, 133028761340614L.toInt()) + it)
      }
      // A null follow id, or an id not in users, clears the lead.
      leadProperty.value = it?.let(model.users::get)
    }

    model.followingRequest.advise(serviceLifetime) { request ->
      if (UserRequestFollowingCookie.isLocalChange) return@advise
      val user =
        checkNotNull(model.users[request.userId]) {
          decryptString(-847105410 - 36067, 847105410 + 39105, 52835840536256L.toInt()) + request.userId +
          decryptString(-847105410 - 36068, -847105410 - 35750, 52835840536256L.toInt())
        }
      if (logger.isDebugEnabled) logger.debug(
        decryptString(-847105410 - 36073, -847105410 - 45152, 52835840536256L.toInt()) + user.userId.clientIdValue +
        decryptString(-847105410 - 36074, 847105410 + 23333, 52835840536256L.toInt()) + user.name)
      // Following starts only from the notification's callback, not immediately.
      UserNotifications.askForFollowOtherUser(project, user, request.force) {
        startFollowing(user)
      }
    }

    model.stopFollowingRequest.advise(serviceLifetime) { userId ->
      if (UserRequestFollowingCookie.isLocalChange) return@advise
      // A stop request aimed at a different user is treated as a broken invariant and throws.
      check(me.value?.userId == userId) {
        decryptString(692180670 + 3757, 692180670 - 11131, 121964878491197L.toInt())
      }
      // With no current lead there is nothing to stop, so no notification is shown.
      if (lead.value != null) {
        if (logger.isDebugEnabled) logger.debug(
          decryptString(692180670 + 3758, 692180670 + 3690, 121964878491197L.toInt()))
        stopFollowing()
        GuestNotifications.showFollowingStoppedNotification(project)
      }
    }

    model.followingRetarget.advise(serviceLifetime) { request ->
      UserNotifications.showFollowingRetargetNotification(project, request.fromUser, request.toUser)
    }

    // Deferred to the application's event queue, so the session is flagged enabled only after
    // every subscription above is in place.
    application.invokeLater {
      sessionEnabledProperty.set(true)
    }
  }

  /**
   * Keeps id and color bucket and deletes every name character matching the platform's disallowed
   * pattern.
   */
  private fun sanitizeUser(user: RdUserModel) =
    RdUserModel(user.userId, RdConstants.notAllowedNameCharactersRegex.replace(user.name, ""), user.colorBucket)

  override fun jumpTo(user: RdUserModel) {
    if (logger.isDebugEnabled) logger.debug(
      decryptString(-873450480 + 11856, -873450480 + 9319, 10285573237032L.toInt()) + user.userId)
    model.jumpTo.fire(user.userId)
  }

  override fun startFollowing(user: RdUserModel) {
    // singleOrNull yields null when no entry or more than one entry equals user, which writes null
    // and so ends any following.
    val followId = model.users.entries.singleOrNull { it.value == user }?.key
    model.follow.value = followId
    recentLead = Property(lead.value)
  }

  override fun stopFollowing() {
    // The lead is captured before follow is cleared, so recentLead keeps the user that was just
    // being followed.
    val prevLead = Property(lead.value)
    model.follow.value = null
    recentLead = prevLead
  }

  override fun requestFollowing(user: RdUserModel, force: Boolean) {
    // Firing inside the cookie makes this client's own followingRequest handler ignore the event.
    UserRequestFollowingCookie.using {
      model.followingRequest.fire(RdUserFollowingRequest(user.userId, force))
    }
  }

  override fun requestStopFollowing(user: RdUserModel) {
    UserRequestFollowingCookie.using {
      model.stopFollowingRequest.fire(user.userId)
    }
  }

  override fun getUserById(id: RdUserId): RdUserModel? {
    return model.users[id]
  }

  override fun getUserProperties(user: RdUserModel): RdUserProperties? {
    return model.userProperties[user.userId]
  }

  override fun createUserActions(user: RdUserModel): List<AnAction> {
    // Without an active remote-control session, only the base actions are returned.
    val remoteControlSession = ThinClientUnattendedHostControlHost.Companion.getInstance().session.value?.model?.session?.value
                               ?: return super.createUserActions(user)

    // Hosts never get the kick action; other users get a separator followed by it.
    if (user.isHost()) return super.createUserActions(user)

    return super.createUserActions(user) + listOf(
      Separator(),
      createKickAction(remoteControlSession, user),
    )
  }
}
