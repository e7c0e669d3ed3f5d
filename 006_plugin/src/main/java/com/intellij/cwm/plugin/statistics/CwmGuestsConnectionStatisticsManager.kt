/*
 * Records statistics about one guest's connection to a shared project session. onGuestConnected
 * captures the session id, connection wire, transport info and session client, then, in a
 * background child coroutine, reports the connection to the usage collector and to the lobby path
 * and notifies CwmSessionStatisticsManager. onGuestDisconnected works out a connection duration
 * and a disconnect reason and reports both paths the same way. The disconnect path reads state
 * that only the connect path sets (wire, sessionId, guestConnectedTimestamp, lastTransportInfo),
 * so the connect call must come first. Log messages are stored in encoded tables in the companion
 * object and decoded on first use.
 */
package com.intellij.cwm.plugin.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.Q.v
import com.intellij.cwm.plugin.common.W.Y
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.licensing.P
import com.intellij.cwm.plugin.o.W
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.jetbrains.codeWithMe.c.Wb
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.ReflectionCache
import com.jetbrains.rd.platform.codeWithMe.W.E
import com.jetbrains.rd.platform.codeWithMe.W.Q.W.N
import com.jetbrains.rd.platform.codeWithMe.W.c.O
import com.jetbrains.rd.platform.codeWithMe.W.l
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.codeWithMe.util.userMoniker
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.c.q
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.InvocationTargetException

/**
 * One instance serves one guest's ClientProjectSession; every report runs as a child job of
 * coroutineScope, so the reports end when that scope is cancelled.
 */
class CwmGuestsConnectionStatisticsManager(private val projectSession: ClientProjectSession, private val coroutineScope: CoroutineScope) : LifetimedService() {
  /**
   * Set on connect from the value read off wire. The connected usage report dereferences it with
   * !!, and the disconnected lobby report logs an error and skips when it is null.
   */
  var lastTransportInfo: N? = null

  /**
   * Assigned only in onGuestConnected; onGuestDisconnected dereferences it with !!, so it must be
   * set before a disconnect is handled.
   */
  private var wire: l? = null
  private var sessionId: String? = null

  /**
   * When this is null, both lobby methods log an error outside source runs and return without
   * reporting.
   */
  private var sessionClient: Y? = null
  /**
   * Holds a long value from invokeLongMethod; the disconnect path subtracts it from a later such
   * value, and reportGuestDisconnectedFus treats the difference as milliseconds.
   */
  private var guestConnectedTimestamp: Long = invokeLongMethod(8948141807005653269L, 37374827068753L)

  fun onGuestConnected() {
    val project = projectSession.project
    val connectionManager = v.Q.W(project).W_3()
    val clientConnection = connectionManager.W().W(projectSession.clientId)
    val backendConnectionService = P.q.W(project)
    sessionId = backendConnectionService.W_4()
    wire = clientConnection.W().W()
    lastTransportInfo = wire?.W()
    val value = backendConnectionService.W_3()?.W_4()?.W()
    sessionClient = value
    // A missing session client does not stop the connect flow: usage reporting still runs, and
    // only the lobby report is skipped later.
    if (value == null) {
      if (!PluginManagerCore.isRunningFromSources()) {
        logger.error(decodeString(-534697812, -534705742, 78215114731525L.toInt()))
      }
    }
    // Order matters: the usage report needs lastTransportInfo, which is set above. The timestamp
    // is reset only after both reports finish, so reporting time is not counted in the measured
    // duration.
    coroutineScope.launchChildBackground {
      reportGuestConnectedFus()
      reportGuestConnectedLobby(connectionManager)
      guestConnectedTimestamp = invokeLongMethod(6969998197780497793L, 112153558213061L)
      projectSession.project.service<CwmSessionStatisticsManager>().guestConnected()
    }
  }

  fun onGuestDisconnected() {
    val project = projectSession.project
    val connectionManager = v.Q.W(project).W_3()
    val key = 118457330570474L.toInt()
    // The reason is one of two decoded strings, chosen by whether the value currently read from
    // wire is an instance of E.
    val disconnectReason = if (wire!!.W<N>().value is E) decodeString(2132544578, -2132562483, key) else decodeString(2132544581, -2132549877, key)
    val clientConnectionDurationInMillis = invokeLongMethod(1555261199215669422L, 118457330570474L) - guestConnectedTimestamp


    // Guest count and user are read synchronously, before the coroutine starts, so they reflect
    // state at the time of the disconnect call.
    val currentGuests = projectSession.project.service<CwmSessionStatisticsManager>().getCurrentGuestsCount()

    val user = FollowMeManager.getInstance(projectSession.project).getUser(projectSession.clientId)

    val sessionId = this.sessionId

    // Without a session id nothing is reported, and CwmSessionStatisticsManager.guestDisconnected
    // is not called either.
    if (sessionId == null) {
      logger.error(decodeString(2132544580, 2132563483, key))
      return
    }
    // Lobby first, then the usage collector, and only then the session manager is told the guest
    // left.
    coroutineScope.launchChildBackground {
      reportGuestDisconnectedLobby(connectionManager, clientConnectionDurationInMillis, disconnectReason)
      reportGuestDisconnectedFus(clientConnectionDurationInMillis, currentGuests, user, sessionId)
      projectSession.project.service<CwmSessionStatisticsManager>().guestDisconnected()
    }
  }

  /**
   * Every Throwable is caught and logged as a warning with its message appended, so a failed lobby
   * report never reaches the coroutine.
   */
  private suspend fun reportGuestDisconnectedLobby(connectionManager: q, clientConnectionDurationInMillis: Long, disconnectReason: String) {
    val key = 25983060117068L.toInt()
    try {
      val transport = lastTransportInfo
      if (transport == null) {
        logger.error(decodeString(-1492017439, -1492004289, key))
        return
      }

      // If wire is not an O, the moniker and subject stay null and are passed on as null.
      val clientInfo = wire as? O
      val connectionId = clientInfo?.W<N>()
      val clientMoniker = connectionId?.let { it.userMoniker }
      val disconnectedUserSubject = connectionId?.N()
      val connectedClient = connectionManager.W(transport)
      onClientDisconnectedLobby(
        transport.W(),
        connectedClient.Q(),
        clientConnectionDurationInMillis,
        clientMoniker,
        disconnectReason,
        disconnectedUserSubject,
      )
    }
    catch (t: Throwable) {
      logger.warn(decodeString(-1492017440, 1492005980, key) + t.message, t)
    }
  }

  /**
   * Re-reads the wire from the connection manager instead of using the field, so it reports
   * whatever connection is current for this client id.
   */
  private suspend fun reportGuestConnectedLobby(connectionManager: q) {
    val key = 47396881684797L.toInt()
    try {
      val wire = connectionManager.W().W(projectSession.clientId).W().W()
      val transport = wire.W<N>()

      // A null transport only logs an error; no lobby call is made.
      if (transport == null) {
        logger.error(decodeString(1917567391, -1917566974, key))
      }
      else {
        val clientInfo = wire as? O
        val connectionId = clientInfo?.W<N>()
        val clientMoniker = connectionId?.let { it.userMoniker }
        val connectedUserSubject = connectionId?.N()
        val connectedClient = connectionManager.W(transport)
        onClientConnectedLobby(
          transport.W(),
          connectedClient.Q(),
          clientMoniker,
          connectedUserSubject,
        )
      }
    }
    catch (t: Throwable) {
      logger.warn(decodeString(1917567388, -1917564568, key) + t.message, t)
    }
  }

  private fun reportGuestConnectedFus() {
    try {
      val guestsCount = ClientSessionsManager.getProjectSessions(projectSession.project, ClientKind.GUEST).size
      val permissions = CwmSharedPermissionManager.getInstance(projectSession.project).getClientPermissionModel(projectSession)
      // A null user id here, or a null lastTransportInfo below, throws NullPointerException, which
      // the catch turns into a warning.
      val userId = P.q.W(projectSession.project).W_4()!!
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestConnected(userId, projectSession.clientId, guestsCount, permissions.toStatisticsData(), lastTransportInfo!!.W(),
                                                                                       UnattendedHostManager.getInstance().isUnattendedMode)
    } catch (t: Throwable) {
      logger.warn(decodeString(301184976, -301193810, 101305694793591L.toInt()) + t.message, t)
    }
  }

  private fun reportGuestDisconnectedFus(clientConnectionDurationInMillis: Long, currentGuests: Int, user: RdUserModel, sessionId: String?) {
    try {
      // Integer division truncates twice: 150000 ms becomes 150 seconds, then 2 minutes; anything
      // under 60000 ms reports 0.
      val duration = ((clientConnectionDurationInMillis/1000)/60).toInt()
      // The client id is rebuilt from the user model captured at disconnect time, not taken from
      // projectSession.
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestDisconnected(sessionId, ClientId(user.userId.clientIdValue), currentGuests, duration)
    } catch (t: Throwable) {
      logger.warn(decodeString(-1027245978, 1027263655, 123608131526848L.toInt()) + t.message, t)
    }
  }

  private suspend fun onClientConnectedLobby(transportType: Wb, clientAnonymizedInstallId: String, connectedClientMoniker: String?, connectedUserSubject: String?) {
    if (sessionClient == null) {
      if (!PluginManagerCore.isRunningFromSources()) {
        logger.error(decodeString(-1706285172, 1706274661, 24067290447657L.toInt()))
      }
      return
    }

    // The report is passed as a lambda to P.q.W with arguments 2.0 and 3; the !! inside relies on
    // the null check above.
    P.q.W(2.0, 3) {
      sessionClient!!.W(transportType, clientAnonymizedInstallId, connectedClientMoniker, connectedUserSubject)
    }
  }

  private suspend fun onClientDisconnectedLobby(transportType: Wb,
                                                clientAnonymizedInstallId: String,
                                                clientConnectionDurationInMillis: Long,
                                                disconnectedClientMoniker: String?,
                                                disconnectReason: String?,
                                                disconnectedUserSubject: String?) {

    if (sessionClient == null) {
      if (!PluginManagerCore.isRunningFromSources()) {
        logger.error(decodeString(-1988551657, -1988532333, 2514862277811L.toInt()))
      }
      return
    }

    // Same guard-then-wrap pattern as the connected case, with the duration and reason added to
    // the call.
    P.q.W(2.0, 3) {
      sessionClient!!.W(transportType, clientConnectionDurationInMillis, disconnectReason,
                        clientAnonymizedInstallId, disconnectedClientMoniker, disconnectedUserSubject)
    }
  }

  companion object {
    /**
     * Filled once during class initialisation; decodedStrings has the same 17 slots and is filled
     * lazily by decodeString.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(17)
    private val logger = Logger.getInstance(CwmGuestsConnectionStatisticsManager::class.java)

    /** Resolves a no-argument static method through [ReflectionCache] and returns its long result. */
    private fun invokeLongMethod(id: Long, key: Long): Long {
      val args = ReflectionCache.emptyArguments()
      val method = ReflectionCache.getMethod(id, key)
      try {
        // Static call with a null receiver; InvocationTargetException is unwrapped so callers see
        // the exception the target method threw.
        return method.invoke(null, *args) as Long
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }

    /** Splits the packed, length-prefixed string blobs into the encoded string table. */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(17)
      var count = 0
      // Each Triple gives a packed blob, the length of its first segment, and a per-blob key.
      // Every later segment is preceded by one char whose code is that segment's length.
      for ((packed, firstLength, key) in listOf(Triple("", 14, 106), Triple("", 71, 107))) {
        var segmentLength = firstLength
        // Starting at -1 means the first increment lands on index 0 with no prefix to skip; on
        // later passes the increment steps over the length char.
        var position = -1
        do {
          position++
          val chars = packed.substring(position, position + segmentLength).toCharArray()
          for (i in chars.indices) {
            // The mask cycles with period 7 over each segment's own char index. For example, with
            // key 106, index 9 gives mix 124, and 106 xor 124 is 22.
            val mix = when (i % 7) {
              0 -> 77
              1 -> 65
              2 -> 124
              3 -> 95
              4 -> 100
              5 -> 15
              else -> 80
            }
            chars[i] = (chars[i].code xor (key xor mix)).toChar()
          }
          // count runs across both blobs, so the segments fill the 17 slots in order, first blob
          // then second.
          strings[count++] = String(chars).intern()
          position += segmentLength
          val hasMore = position < packed.length
          if (hasMore) {
            segmentLength = packed[position].code
          }
        } while (hasMore)
      }
      return strings
    }

    /** Decodes an entry of the encoded string table on first use and caches it. */
    private fun decodeString(index: Int, mask: Int, key: Int): String {
      // The three-way xor picks the table slot; the result must land in 0..16, or the array access
      // throws.
      val slot = (index xor key xor 0x18ab) and 0xffff
      // The first request decodes and caches the string; every later request with the same slot
      // returns the cached string.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded char, passed through substitution, gives a shift that
        // is subtracted from both key bytes.
        val shift = substitution(chars[0].code and 0xff)
        val keyMix = mask xor key
        // Subtraction wraps into 0..255; for example, a key byte of 10 with shift 30 gives -20,
        // which becomes 236.
        var evenKey = (keyMix and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((keyMix and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate rolling keys. After each char, its key is rotated
        // right by 3 bits within one byte and xored with the decoded char, so each char depends on
        // the earlier decoded chars of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    /**
     * Maps inputs 0..254 through a fixed table. Callers pass a value masked to 0..255, so only 255
     * reaches the else branch and yields 7.
     */
    private fun substitution(index: Int): Int = when (index) {
      0 -> 253; 1 -> 78; 2 -> 200; 3 -> 214; 4 -> 184; 5 -> 142; 6 -> 81; 7 -> 188
      8 -> 246; 9 -> 177; 10 -> 109; 11 -> 114; 12 -> 199; 13 -> 43; 14 -> 24; 15 -> 69
      16 -> 112; 17 -> 87; 18 -> 97; 19 -> 73; 20 -> 23; 21 -> 175; 22 -> 50; 23 -> 162
      24 -> 33; 25 -> 159; 26 -> 98; 27 -> 110; 28 -> 133; 29 -> 111; 30 -> 131; 31 -> 124
      32 -> 67; 33 -> 211; 34 -> 35; 35 -> 5; 36 -> 151; 37 -> 140; 38 -> 198; 39 -> 58
      40 -> 22; 41 -> 202; 42 -> 165; 43 -> 77; 44 -> 17; 45 -> 107; 46 -> 106; 47 -> 46
      48 -> 120; 49 -> 141; 50 -> 4; 51 -> 75; 52 -> 94; 53 -> 231; 54 -> 250; 55 -> 53
      56 -> 64; 57 -> 169; 58 -> 90; 59 -> 54; 60 -> 126; 61 -> 41; 62 -> 104; 63 -> 130
      64 -> 47; 65 -> 105; 66 -> 45; 67 -> 242; 68 -> 39; 69 -> 217; 70 -> 255; 71 -> 20
      72 -> 166; 73 -> 168; 74 -> 144; 75 -> 36; 76 -> 207; 77 -> 243; 78 -> 29; 79 -> 74
      80 -> 55; 81 -> 171; 82 -> 82; 83 -> 59; 84 -> 172; 85 -> 102; 86 -> 210; 87 -> 92
      88 -> 21; 89 -> 220; 90 -> 37; 91 -> 244; 92 -> 18; 93 -> 186; 94 -> 237; 95 -> 164
      96 -> 218; 97 -> 160; 98 -> 206; 99 -> 6; 100 -> 157; 101 -> 31; 102 -> 42; 103 -> 96
      104 -> 245; 105 -> 88; 106 -> 100; 107 -> 215; 108 -> 145; 109 -> 223; 110 -> 30; 111 -> 84
      112 -> 34; 113 -> 32; 114 -> 153; 115 -> 27; 116 -> 16; 117 -> 190; 118 -> 251; 119 -> 129
      120 -> 209; 121 -> 247; 122 -> 195; 123 -> 61; 124 -> 12; 125 -> 2; 126 -> 148; 127 -> 154
      128 -> 52; 129 -> 173; 130 -> 72; 131 -> 170; 132 -> 89; 133 -> 248; 134 -> 9; 135 -> 138
      136 -> 85; 137 -> 228; 138 -> 219; 139 -> 203; 140 -> 70; 141 -> 254; 142 -> 119; 143 -> 38
      144 -> 233; 145 -> 196; 146 -> 139; 147 -> 185; 148 -> 213; 149 -> 115; 150 -> 136; 151 -> 103
      152 -> 3; 153 -> 134; 154 -> 227; 155 -> 26; 156 -> 179; 157 -> 189; 158 -> 178; 159 -> 236
      160 -> 62; 161 -> 80; 162 -> 194; 163 -> 11; 164 -> 8; 165 -> 155; 166 -> 125; 167 -> 44
      168 -> 113; 169 -> 234; 170 -> 117; 171 -> 63; 172 -> 187; 173 -> 147; 174 -> 83; 175 -> 183
      176 -> 143; 177 -> 76; 178 -> 174; 179 -> 149; 180 -> 79; 181 -> 146; 182 -> 66; 183 -> 249
      184 -> 230; 185 -> 108; 186 -> 235; 187 -> 71; 188 -> 205; 189 -> 156; 190 -> 167; 191 -> 101
      192 -> 116; 193 -> 208; 194 -> 15; 195 -> 226; 196 -> 19; 197 -> 137; 198 -> 252; 199 -> 229
      200 -> 48; 201 -> 93; 202 -> 86; 203 -> 14; 204 -> 181; 205 -> 193; 206 -> 99; 207 -> 56
      208 -> 13; 209 -> 127; 210 -> 49; 211 -> 51; 212 -> 216; 213 -> 201; 214 -> 132; 215 -> 204
      216 -> 212; 217 -> 191; 218 -> 163; 219 -> 180; 220 -> 221; 221 -> 128; 222 -> 57; 223 -> 222
      224 -> 95; 225 -> 225; 226 -> 224; 227 -> 182; 228 -> 176; 229 -> 91; 230 -> 25; 231 -> 65
      232 -> 123; 233 -> 121; 234 -> 68; 235 -> 192; 236 -> 28; 237 -> 60; 238 -> 118; 239 -> 238
      240 -> 239; 241 -> 10; 242 -> 161; 243 -> 122; 244 -> 0; 245 -> 197; 246 -> 240; 247 -> 152
      248 -> 241; 249 -> 158; 250 -> 150; 251 -> 232; 252 -> 40; 253 -> 1; 254 -> 135
      else -> 7
    }
  }
}
