package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

/**
 * This class tracks all information about currently connected users
 * and provides a client support for Follow Me feature.
 * The follow map is maintained in [followers] field, that maps from
 * "who follows" -> "whom to follow" (understanding that "whom" and "who" are "clients", not some people).
 */
abstract class FollowMeManager(private val lifetime: Lifetime) {

  companion object {
    fun getInstance(project: Project): FollowMeManager = project.service()

    /** Per-position masks applied to each packed chunk of the string pool. */
    private val CHUNK_MASKS = intArrayOf(117, 94, 61, 75, 26, 83, 100)

    /** Substitution table used to derive the per-string decoding keys. */
    private val SEED_TABLE = intArrayOf(
      63, 10, 47, 244, 90, 39, 120, 148, 76, 2,
      134, 211, 53, 174, 193, 223, 51, 13, 191, 62,
      75, 140, 113, 11, 84, 50, 215, 142, 6, 185,
      34, 173, 36, 198, 121, 188, 103, 23, 86, 178,
      247, 236, 150, 231, 249, 203, 7, 180, 214, 20,
      222, 224, 207, 234, 25, 104, 44, 1, 79, 116,
      117, 73, 59, 166, 157, 228, 212, 21, 243, 89,
      213, 40, 196, 54, 219, 22, 155, 248, 111, 108,
      171, 147, 65, 3, 200, 130, 217, 197, 159, 52,
      70, 26, 201, 97, 5, 9, 232, 253, 242, 186,
      72, 19, 12, 122, 82, 235, 43, 24, 66, 230,
      74, 95, 114, 146, 156, 60, 41, 131, 154, 226,
      136, 160, 115, 182, 100, 69, 210, 15, 14, 87,
      246, 18, 55, 132, 175, 35, 192, 152, 161, 168,
      85, 199, 45, 227, 169, 46, 96, 255, 118, 241,
      92, 208, 218, 29, 33, 57, 250, 68, 124, 8,
      189, 0, 238, 179, 77, 240, 16, 31, 163, 205,
      141, 254, 106, 58, 123, 204, 71, 143, 61, 229,
      128, 167, 153, 99, 98, 245, 64, 202, 110, 78,
      170, 67, 251, 48, 112, 221, 216, 101, 102, 125,
      133, 139, 138, 28, 164, 135, 88, 83, 27, 183,
      172, 190, 206, 149, 158, 187, 195, 56, 252, 237,
      109, 165, 209, 162, 105, 151, 181, 129, 184, 126,
      80, 145, 42, 127, 37, 176, 4, 177, 32, 220,
      17, 49, 239, 137, 38, 107, 91, 94, 119, 81,
      233, 93, 30, 194, 225, 144
    )

    /** Encoded string pool, unpacked once from two length-prefixed segments. */
    private val ENCODED_STRINGS: Array<String?>

    /** Lazily filled cache of decoded strings. */
    private val DECODED_STRINGS = arrayOfNulls<String>(33)

    init {
      val strings = arrayOfNulls<String>(33)
      var count = 0
      var packed = ""
      var chunkLength = 8
      var offset = -1
      var key = 65
      var lastSegment = false
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < packed.length) {
          chunkLength = packed[offset].code
          continue
        }
        if (lastSegment) break
        packed = ""
        chunkLength = 13
        offset = -1
        key = 76
        lastSegment = true
      }
      ENCODED_STRINGS = strings
    }

    private val LOG = Logger.getInstance(FollowMeManager::class.java)

    /** Decodes a string from the encoded pool and caches the result. */
    private fun decodeString(index: Int, keyBits: Int, seed: Int): String {
      val slot = (index xor seed xor 0xffffb9ae.toInt()) and 0xffff
      if (DECODED_STRINGS[slot] == null) {
        val chars = ENCODED_STRINGS[slot]!!.toCharArray()
        val shift = SEED_TABLE[chars[0].code and 0xff]
        val mixed = keyBits xor seed
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        DECODED_STRINGS[slot] = String(chars).intern()
      }
      return DECODED_STRINGS[slot]!!
    }
  }
  /**
   * Thread safety: all modifications happen on the dispatch thread.
   */
  protected abstract fun assertIsDispatchThread()

  protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)

  private var nextId = 0

  /** All registered clients. */
  private val myUsers = ViewableMap<ClientId, RdUserModel>()
  private val myUserProperties = ViewableMap<RdUserId, RdUserProperties>()

  /** Who follows whom. */
  private val myFollowers = ViewableMap<ClientId, ClientId>()

  /**
   * All users that were connected to this session. Live collection, updates on join/leave with "connected" flag.
   */
  private val myConnectableUsers = ViewableMap<ClientId, ConnectableUser>()

  /** Latest known counter of telephony users */
  val telephonyUsersCounter = OptProperty(0)

  /** Color buckets that are occupied. Used to generate a new color for user. */
  private val occupiedColorBuckets = arrayListOf<Int>()

  val users: IViewableMap<ClientId, RdUserModel>
    get() = myUsers

  val connectableUsers: IViewableMap<ClientId, ConnectableUser>
    get() = myConnectableUsers

  val connectedUsers: Map<ClientId, ConnectableUser>
    get() =
      myConnectableUsers.toMap().filter { it.value.connected.value }

  val userProperties: IViewableMap<RdUserId, RdUserProperties>
    get() = myUserProperties

  val followers: IViewableMap<ClientId, ClientId>
    get() = myFollowers

  init {
    myUsers.flowInto(lifetime, myConnectableUsers) { user -> ConnectableUser(user, Property(true)) }
  }

  protected fun initializeHostUser(lifetime: Lifetime) {
    registerUser(lifetime, ClientId.localId, BackendUserSettings.getHostUserName())
  }

  /**
   * User is removed after [lifetime] is terminated.
   */
  fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
    val stringKey = 36569672613398L.toInt()
    assertIsDispatchThread()
    assert(!users.containsKey(clientId)) { decodeString(1973929916, -1973939992, stringKey) + clientId }
    val colorBucket = CodeWithMeColors.calculateColorBucketForUser(userName, occupiedColorBuckets)
    occupiedColorBuckets.add(colorBucket)

    val id = RdUserId(clientId.value)
    val properties = RdUserProperties()

    connectableUsers.view(lifetime) { connectableUserLifetime, e ->
      if (e.key.value == id.clientIdValue) {
        e.value.connected.flowInto(connectableUserLifetime, properties.connected)
      }
    }

    myUserProperties[id] = properties

    val model = RdUserModel(id, userName, colorBucket)
    myUsers[clientId] = model
    LOG.info(decodeString(1973929917, -1973924742, stringKey) + userName +
             decodeString(1973929918, 1973938257, stringKey) + clientId.value)

    lifetime.onTermination {
      val terminationKey = 24942043142956L.toInt()
      assertIsDispatchThread()

      assert(users.containsKey(clientId)) { decodeString(-1168072033, 1168049788, terminationKey) + clientId.value }

      LOG.info(decodeString(-1168072036, 1168073267, terminationKey) + userName +
               decodeString(-1168072035, -1168067624, terminationKey) + clientId.value)
      occupiedColorBuckets.remove(colorBucket)

      myUsers.remove(clientId)
      myUserProperties.remove(id)
      myFollowers.remove(clientId)

      // clean the follow map
      for ((who, whom) in myFollowers.toList()) {
        if (whom == clientId) {
          myFollowers.remove(who)
        }
      }
    }
  }

  fun getUser(clientId: ClientId): RdUserModel {
    val stringKey = 101580083886310L.toInt()
    assertIsDispatchThread()
    return users[clientId]
           ?: error(decodeString(187646272, -187644891, stringKey) + clientId)
  }

  fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
    assertIsDispatchThread()
    return userProperties[rdUserId]
  }

  @Deprecated("Do not use. To be removed after ClientId -> RdUserId")
  fun getUserProperties(clientId: ClientId): RdUserProperties {
    val stringKey = 96558398243872L.toInt()
    assertIsDispatchThread()
    return userProperties[RdUserId(clientId.value)]
           ?: error(decodeString(1056488836, 1056480297, stringKey) + clientId)
  }

  /**
   * Adds a following relation: client `who` wants to follow client `whom`.
   */
  fun registerFollower(who: ClientId, whom: ClientId) {
    val stringKey = 135835990534132L.toInt()
    assertIsDispatchThread()
    assert(who != whom) { decodeString(940121687, 940128959, stringKey) + who }

    val followerUser = getUser(who)
    val whomUser = getUser(whom)
    LOG.info(decodeString(940121684, -940134792, stringKey) + followerUser.name +
             decodeString(940121685, -940118394, stringKey) + who +
             decodeString(940121674, 940132972, stringKey) + whomUser.name +
             decodeString(940121675, 940121737, stringKey) + whom)

    // Step 1. Determine the current whom following id
    val oldFollowId = myFollowers[whom]

    // Step 3. register FollowMe information
    myFollowers[who] = whom

    if (oldFollowId == null) {
      // We start following someone.
      return
    }

    // Step 2. If there was a following relation for `whom`, change it, then notify the UI
    if (oldFollowId == who) {
      // trivial case, followed and follower swapped
      // e.g. A follows B, B follows A
      return
    }

    // otherwise `whom` already follows another client, so `who` is retargeted to that client
    myFollowers[who] = oldFollowId

    // Notify listeners about new following (from `who` to `oldFollowId`)
    onFollowingRetargeted(oldFollowId, who, whomUser)
  }

  /**
   * Remove following relation.
   */
  fun unregisterFollower(who: ClientId) {
    val stringKey = 113815806627213L.toInt()
    assertIsDispatchThread()
    val followerUser = getUser(who)
    LOG.info(decodeString(826733616, -826704843, stringKey) + followerUser.name +
             decodeString(826733623, 826718437, stringKey) + who +
             decodeString(826733622, 826736373, stringKey))
    myFollowers.remove(who)
  }

  /**
   * Returns true if Host follows [whom]
   */
  fun isHostFollowingClient(whom: ClientId): Boolean = isFollowing(ClientId.localId, whom)

  /**
   * Returns true if [who] follows Host
   */
  fun isClientFollowingHost(who: ClientId): Boolean = isFollowing(who, ClientId.localId)

  /**
   * Returns true if [whom] is followed by [who] and false otherwise.
   */
  fun isFollowing(who: ClientId, whom: ClientId): Boolean {
    return myFollowers[who] == whom
  }

  /**
   * Returns true if full sync between two users is established ("Follow Me" relation exists), independently of which client started following.
   */
  fun isFullSyncBetween(user1: ClientId, user2: ClientId): Boolean {
    return isFollowing(user1, user2) || isFollowing(user2, user1)
  }

  /**
   * Returns true if full sync between host and [client] is established ("Follow Me" relation exists), independently of which client started following.
   */
  fun isFullSyncBetweenHostAndClient(client: ClientId): Boolean {
    return isFullSyncBetween(ClientId.localId, client)
  }

  /**
   * Ids of clients who follow the client whom with clientId
   */
  fun getFollowers(whom: ClientId): List<ClientId> {
    return followers.entries.filter { (_, target) -> target == whom }.map { (who, _) -> who }.toList()
  }

  /**
   * Ids of clients who follow the client whom with clientId except the host
   */
  fun getFollowersWithoutHost(whom: ClientId): List<ClientId> {
    return getFollowers(whom).filter { it != ClientId.localId }.toList()
  }
}
