/*
 * Answers SSH agent requests that arrive over a client session by registering identity-listing and
 * signing handlers on the session's SSH agent proxy model, and keeps the model's enabled flag in
 * step with the forwarding setting. Each request first goes through
 * configureConnectionWithUserNotification. That method either reuses stored session parameters
 * that still validate, or asks the user through a modal dialog. createConnectionFromParams then
 * builds a connection either to the local agent from the SSH connection service or to an isolated
 * agent loaded with one key file. Any failure becomes an empty or failure result plus a
 * notification, so the remote side always receives a completed task.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.NlsContexts
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.core.SessionStateProvider
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope is only handed to each SshAuthRequestDialog; the endpoint itself launches
 * nothing in it.
 */
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {
  companion object {
    /**
     * Built once when the companion initialises; decodeString reads entries from it by index and
     * never changes them.
     */
    private val encodedStrings: Array<String?> = readEncodedStrings()
    /**
     * Lazily filled cache with the same 43 slots as the encoded table; a slot is decoded on its
     * first request and returned from here afterwards.
     */
    private val decodedStrings = arrayOfNulls<String>(43)

    private val notificationGroupId: String = decodeString(-154283012, 154299780, 93634427717269L.toInt())
    private val unknownError: String = decodeString(-154283009, -154283246, 93634427717269L.toInt())

    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    // Two packed blobs of length-prefixed chunks; the first chunk of each blob is 14 characters long
    private fun readEncodedStrings(): Array<String?> {
      // One table is shared by both blobs, and count keeps running across them, so the entries of
      // the second blob follow those of the first.
      val table = arrayOfNulls<String>(43)
      var count = 0
      for ((packed, packedKey) in arrayOf("" to 80, "" to 79)) {
        var start = 0
        var chunkLength = 14
        while (true) {
          val chars = packed.substring(start, start + chunkLength).toCharArray()
          var position = 0
          do {
            // The mask is the blob key XOR a 7-periodic position key, and position restarts at 0
            // for every chunk. For example, with blob key 80 at position 0, the mask is 80 xor 56
            // = 104.
            chars[position] = (chars[position].code xor (packedKey xor chunkKey(position))).toChar()
            position++
          }
          while (position < chars.size)
          // Interning makes repeated texts share one String instance.
          table[count++] = String(chars).intern()
          val next = start + chunkLength
          // The character right after a chunk is not data: its code is the length of the next
          // chunk. The blob ends when no character remains after the last chunk.
          if (next >= packed.length) break
          chunkLength = packed[next].code
          start = next + 1
        }
      }
      return table
    }

    /**
     * Position key that repeats every 7 characters within a chunk.
     */
    private fun chunkKey(position: Int): Int =
      when (position % 7) {
        0 -> 56
        1 -> 84
        2 -> 23
        3 -> 35
        4 -> 114
        5 -> 79
        else -> 76
      }

    /**
     * The table index is the low 16 bits of id XOR seed XOR 0x5540. Each caller pairs an id with
     * its method's seed so that the index lands in 0..42; any other index fails on the array
     * access.
     */
    private fun decodeString(id: Int, key: Int, seed: Int): String {
      val index = (id xor seed xor 0x5540) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The shift depends on the entry itself, through the low byte of its first character run
        // through the stringKey substitution.
        val shift = stringKey(chars[0].code and 0xff)
        val mixed = key xor seed
        // Two independent running keys come from key XOR seed: the low byte serves even positions
        // and the second byte serves odd positions. Each has the shift subtracted and is wrapped
        // back into 0..255. For example, a low byte of 10 with a shift of 20 gives -10 + 256 =
        // 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and then mixed with the character just
            // decoded. Each output therefore depends on every earlier character of the same
            // parity, so decoding must run from the start. For example, a key of 1 rotates to 32
            // before the XOR.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The cached value is interned like the table entries, so later calls return the same
        // instance.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * Fixed byte substitution for the shift. The argument is already masked to 0..255, so the else
     * branch only serves 255.
     */
    private fun stringKey(selector: Int): Int =
      when (selector) {
        0 -> 118
        1 -> 187
        2 -> 56
        3 -> 46
        4 -> 75
        5 -> 188
        6 -> 86
        7 -> 189
        8 -> 238
        9 -> 119
        10 -> 160
        11 -> 52
        12 -> 117
        13 -> 63
        14 -> 38
        15 -> 121
        16 -> 190
        17 -> 132
        18 -> 12
        19 -> 155
        20 -> 131
        21 -> 4
        22 -> 113
        23 -> 142
        24 -> 94
        25 -> 128
        26 -> 244
        27 -> 72
        28 -> 249
        29 -> 165
        30 -> 25
        31 -> 65
        32 -> 97
        33 -> 82
        34 -> 81
        35 -> 100
        36 -> 225
        37 -> 245
        38 -> 214
        39 -> 202
        40 -> 143
        41 -> 0
        42 -> 170
        43 -> 175
        44 -> 235
        45 -> 60
        46 -> 201
        47 -> 247
        48 -> 74
        49 -> 14
        50 -> 85
        51 -> 211
        52 -> 255
        53 -> 148
        54 -> 10
        55 -> 242
        56 -> 213
        57 -> 20
        58 -> 8
        59 -> 102
        60 -> 59
        61 -> 91
        62 -> 18
        63 -> 184
        64 -> 163
        65 -> 205
        66 -> 98
        67 -> 130
        68 -> 29
        69 -> 158
        70 -> 43
        71 -> 76
        72 -> 179
        73 -> 79
        74 -> 178
        75 -> 83
        76 -> 111
        77 -> 116
        78 -> 108
        79 -> 251
        80 -> 199
        81 -> 248
        82 -> 147
        83 -> 123
        84 -> 125
        85 -> 206
        86 -> 48
        87 -> 42
        88 -> 218
        89 -> 124
        90 -> 88
        91 -> 146
        92 -> 203
        93 -> 19
        94 -> 152
        95 -> 191
        96 -> 216
        97 -> 16
        98 -> 159
        99 -> 176
        100 -> 70
        101 -> 109
        102 -> 232
        103 -> 240
        104 -> 49
        105 -> 93
        106 -> 137
        107 -> 53
        108 -> 26
        109 -> 145
        110 -> 140
        111 -> 180
        112 -> 50
        113 -> 136
        114 -> 198
        115 -> 77
        116 -> 64
        117 -> 61
        118 -> 41
        119 -> 172
        120 -> 55
        121 -> 237
        122 -> 174
        123 -> 110
        124 -> 67
        125 -> 87
        126 -> 17
        127 -> 23
        128 -> 7
        129 -> 27
        130 -> 162
        131 -> 51
        132 -> 13
        133 -> 32
        134 -> 15
        135 -> 193
        136 -> 233
        137 -> 209
        138 -> 37
        139 -> 181
        140 -> 104
        141 -> 169
        142 -> 33
        143 -> 168
        144 -> 200
        145 -> 28
        146 -> 195
        147 -> 133
        148 -> 35
        149 -> 243
        150 -> 171
        151 -> 68
        152 -> 157
        153 -> 166
        154 -> 194
        155 -> 207
        156 -> 227
        157 -> 246
        158 -> 57
        159 -> 84
        160 -> 144
        161 -> 95
        162 -> 3
        163 -> 229
        164 -> 135
        165 -> 154
        166 -> 114
        167 -> 21
        168 -> 234
        169 -> 186
        170 -> 156
        171 -> 210
        172 -> 22
        173 -> 217
        174 -> 220
        175 -> 250
        176 -> 161
        177 -> 167
        178 -> 34
        179 -> 204
        180 -> 90
        181 -> 69
        182 -> 107
        183 -> 120
        184 -> 78
        185 -> 71
        186 -> 11
        187 -> 223
        188 -> 54
        189 -> 30
        190 -> 239
        191 -> 192
        192 -> 122
        193 -> 231
        194 -> 115
        195 -> 138
        196 -> 230
        197 -> 151
        198 -> 196
        199 -> 215
        200 -> 149
        201 -> 6
        202 -> 39
        203 -> 45
        204 -> 103
        205 -> 212
        206 -> 129
        207 -> 92
        208 -> 66
        209 -> 127
        210 -> 73
        211 -> 222
        212 -> 36
        213 -> 106
        214 -> 228
        215 -> 47
        216 -> 177
        217 -> 150
        218 -> 24
        219 -> 252
        220 -> 253
        221 -> 254
        222 -> 31
        223 -> 40
        224 -> 208
        225 -> 219
        226 -> 89
        227 -> 197
        228 -> 101
        229 -> 141
        230 -> 221
        231 -> 185
        232 -> 241
        233 -> 236
        234 -> 224
        235 -> 112
        236 -> 226
        237 -> 62
        238 -> 44
        239 -> 134
        240 -> 153
        241 -> 58
        242 -> 139
        243 -> 183
        244 -> 5
        245 -> 2
        246 -> 80
        247 -> 164
        248 -> 105
        249 -> 1
        250 -> 9
        251 -> 182
        252 -> 126
        253 -> 96
        254 -> 173
        else -> 99
      }
  }

  /**
   * Created on the first SpecifiedKey connection and then reused for every later one on this
   * endpoint. The agent directory is passed as a lambda, not as a resolved value.
   */
  private val getIsolatedAgentConnector by lazy {
    val factory: IsolatedSshAgentConnector.SshAskPassSupport = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    IsolatedSshAgentConnector.createConnector(factory) {
      MsysSshAgentBinariesLocator.getMsysSshAgentDirectory().toFile()
    }
  }

  /**
   * Asks the SSH connection service's factory for an agent connector. A non-null pair has its
   * first element wrapped in AgentProxy; its second element is only logged. With no pair, the user
   * gets an informational notification and the caller gets null.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    val seed = 95695643287423L.toInt()
    val agentProxyConnectorFactory = SshConnectionService.getInstance().getAgentProxyConnectorFactory()
    val pair = agentProxyConnectorFactory.get()
    if (pair != null) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-522969300 - 54510, -522969300 - 45368, seed) + pair.second)
      }
      return SshAgentConnectionOverProxy(AgentProxy(pair.first))
    }
    if (logger.isDebugEnabled) {
      logger.debug(decodeString(-522969300 - 54511, -523100370 + 65411, seed), null)
    }
    notify(PlatformFrontendSplitBundle.message(decodeString(-522969300 - 54512, 522969300 + 58080, seed)),
           NotificationType.INFORMATION)
    return null
  }

  /**
   * Runs once per app session. Both handlers run on a background scheduler bound to the session
   * lifetime, so they stop with the session.
   */
  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    val lifetimedScheduler = createBackgroundScheduler(lifetime, javaClass.name)
    val sshAgentProxyModel = session.protocol.sshAgentProxyModel
    initCallbacks(sshAgentProxyModel, lifetimedScheduler)

    val sshForwardingEnabled = SshAgentForwardingSettings.getInstance().getForwardingEnabled()
    // The initial flag comes from the settings; later changes reach the model through the
    // subscription below.
    sshAgentProxyModel.enabled.set(sshForwardingEnabled)

    // The nested disposable ends the subscription when the session lifetime ends, so settings
    // changes no longer reach this session's model afterwards.
    application.messageBus.connect(lifetime.createNestedDisposable()).subscribe(
      SshAgentForwardingSettingsListener.TOPIC,
      object : SshAgentForwardingSettingsListener {
        override fun forwardingEnabledChanged(enabled: Boolean) {
          sshAgentProxyModel.enabled.set(enabled)
        }
      }
    )
  }

  private fun initCallbacks(sshAgentProxyModel: SshAgentProxyModel, lifetimedScheduler: IScheduler) {
    // A null connection (forwarding off, or the dialog declined) yields an empty identity list
    // rather than an error, so the remote side simply sees no keys.
    sshAgentProxyModel.requestIdentities.set(null, lifetimedScheduler) { _, req ->
      val seed = 100319060788712L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(1509664260 + 10929, 1509664260 + 4495, seed))
      }
      val sshAgentConnection: SshAgentConnection = configureConnectionWithUserNotification(
        decodeString(1509664260 + 10930, 1509664260 + 6818, seed), req.requesterProcess
      ) ?: return@set RdTask.fromResult(emptyList())
      try {
        RdTask.fromResult(sshAgentConnection.requestIdentities(req))
      }
      catch (throwable: Throwable) {
        notify(
          PlatformFrontendSplitBundle.message(
            decodeString(1509664260 + 10931, 1509664260 + 11511, seed),
            throwable.message ?: decodeString(1509664260 + 10934, 1509664260 + 8406, seed)
          ), NotificationType.WARNING
        )
        logger.warn(decodeString(1509664260 + 10884, 1509664260 + 14680, seed), throwable)
        RdTask.fromResult(emptyList())
      }
    }
    // Mirrors the identities handler, but a missing connection or a failure is reported as a
    // FailureSignRequestResult instead of an empty list.
    sshAgentProxyModel.signRequest.set(null, lifetimedScheduler) { _, arg ->
      val seed = 78149463448658L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-1761449730 - 8141, -1761449730 - 26212, seed) + arg)
      }
      val sshAgentConnection: SshAgentConnection = configureConnectionWithUserNotification(
        decodeString(-1761449730 - 8136, -1761449730 - 14454, seed), arg.requesterProcess
      ) ?: return@set RdTask.fromResult(FailureSignRequestResult())

      try {
        // The success trace is written only after sign returns, so it never appears for a failed
        // signature.
        val signResult = sshAgentConnection.sign(arg)
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-1761449730 - 8135, -1761449730 - 2672, seed))
        }
        RdTask.fromResult(signResult)
      }
      catch (throwable: Throwable) {
        notify(
          PlatformFrontendSplitBundle.message(
            decodeString(-1761449730 - 8138, 1761449730 + 18261, seed),
            throwable.message ?: decodeString(-1761449730 - 8190, -1761449730 - 2462, seed)
          ), NotificationType.WARNING
        )
        logger.warn(decodeString(-1761449730 - 8137, -1761449730 - 14953, seed), throwable)
        RdTask.fromResult(FailureSignRequestResult())
      }
    }
  }

  /**
   * The order of checks matters. If forwarding is disabled, the method returns null without
   * asking. Valid stored session parameters are reused silently. Only otherwise does a modal
   * dialog ask the user. The dialog runs on the UI thread through invokeAndWait, which blocks the
   * calling scheduler thread until the user answers.
   */
  private fun configureConnectionWithUserNotification(
    operationComment: String,
    requesterProcess: SshRequesterProcessInfo?
  ): SshAgentConnection? {
    val seed = 66963004678319L.toInt()
    val sshAgentForwardingSettings = SshAgentForwardingSettings.getInstance()
    if (!sshAgentForwardingSettings.getForwardingEnabled()) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(169604580 - 49148, 169604580 - 43601, seed))
      }
      return null
    }
    var dialogResult = false
    // The requester state is only checked for tracing; a null value does not change the outcome.
    val requesterComponent = SessionStateProvider.getInstance().getCurrentState()
    if (requesterComponent == null) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(169604580 - 49149, 169604580 - 49897, seed))
      }
    }
    // The last dialog state is reused so the dialog opens prefilled. The same object is updated by
    // applyChangesToState and then stored back.
    val authState: AuthDialogState = sshAgentForwardingSettings.lastDialogAuthState ?: AuthDialogState()

    val currentSessionParams = sshAgentForwardingSettings.connectionParams
    if (currentSessionParams != null) {
      // Invalid stored parameters, such as a key file that has since been removed, fall through to
      // the dialog instead of failing the request.
      if (isConnectionParametersValid(currentSessionParams)) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(169604580 - 49150, -169604580 + 60128, seed) + currentSessionParams.toString())
        }
        return createConnectionFromParams(currentSessionParams)
      }
    }

    if (logger.isTraceEnabled) {
      logger.trace(decodeString(169604580 - 49151, 169604580 - 62914, seed))
    }

    // dialogResult is written inside the lambda and read after it. This only works because
    // invokeAndWait returns after the lambda has finished.
    application.invokeAndWait {
      val requestDialog = SshAuthRequestDialog(
        coroutineScope = coroutineScope,
        authState, requesterProcess
      )
      // An exit code of 0 counts as approval; any other code, including closing the dialog, counts
      // as a refusal.
      dialogResult = requestDialog.show() == 0

      if (dialogResult) {
        // Choices are copied into authState only on approval, so a cancelled dialog leaves the
        // saved state as it was.
        requestDialog.applyChangesToState()
      }
    }

    if (dialogResult) {
      // The state is saved for either access type, so the next dialog starts from the last
      // approved answer.
      sshAgentForwardingSettings.lastDialogAuthState = authState
      when (authState.accessType) {
        // Storing the parameters lets later requests in this session skip the dialog for as long
        // as isConnectionParametersValid accepts them. A single-request approval stores nothing,
        // so the next request asks again.
        ProvideAccessType.AllowForSession -> {
          sshAgentForwardingSettings.setCurrentSessionParams(authState.connectionParams)
        }
        ProvideAccessType.AllowForThisRequest -> {
          if (logger.isTraceEnabled) {
            logger.trace(decodeString(169604580 - 49153, -169604580 + 62001, seed))
          }
        }
      }

      // The connection is built from the dialog's parameters for both access types.
      return createConnectionFromParams(authState.connectionParams)
    }
    // Reached only when the user declined; the caller turns the null into an empty or failure
    // result.
    if (logger.isDebugEnabled) {
      logger.debug(
        operationComment + decodeString(169604580 - 49152, 169604580 - 55765, seed), null
      )
    }
    return null
  }

  /**
   * Both forwarding types catch any Throwable, log a warning, show an informational notification
   * and return null. The caller therefore only has to handle null.
   */
  private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
    val seed = 9089856271231L.toInt()
    when (connectionParams.forwardingType) {
      ForwardingType.LocalAgent -> {
        try {
          return getSshAgentConnection() ?: return null
        }
        catch (throwable: Throwable) {
          logger.warn(decodeString(1705482840 - 29734, 1705482840 - 12097, seed), throwable)
          notify(
            PlatformFrontendSplitBundle.message(
              decodeString(1705482840 - 29735, -1705482840 + 34742, seed),
              throwable.message ?: decodeString(1705482840 - 29736, -1705482840 + 29489, seed)
            ), NotificationType.INFORMATION
          )
          return null
        }
      }
      ForwardingType.SpecifiedKey -> {
        try {
          val isolatedSshAgentConnector = getIsolatedAgentConnector
          // The isolated connector is shared across requests. Clearing it first means it holds
          // only the key for this request and not keys added by earlier ones.
          isolatedSshAgentConnector.clearKeys()
          isolatedSshAgentConnector.addSshKey(File(connectionParams.getResolvedKeyPath()))

          // Each call wraps the shared connector in a new AgentProxy and connection.
          val sshAgentProxy = AgentProxy(isolatedSshAgentConnector)
          val sshAgentConnection = SshAgentConnectionOverProxy(sshAgentProxy)

          return sshAgentConnection
        }
        catch (throwable: Throwable) {
          logger.warn(decodeString(1705482840 - 29737, -1705482840 + 12290, seed), throwable)
          notify(
            PlatformFrontendSplitBundle.message(
              decodeString(1705482840 - 29738, 1705482840 - 31687, seed),
              throwable.message ?: decodeString(1705482840 - 29739, 1705482840 - 27147, seed)
            ), NotificationType.INFORMATION
          )
          return null
        }
      }
    }
  }

  /**
   * Notifications carry no project, so they are not tied to any one project. Their group id and
   * title come from the encoded table.
   */
  private fun notify(message: @NlsContexts.NotificationContent String, notificationType: NotificationType) {
    val seed = 32442139545208L.toInt()
    Notification(
      decodeString(-2043381300 - 7841, 2043381300 + 6048, seed),
      PlatformFrontendSplitBundle.message(
        decodeString(-2043381300 - 7840, 2043381300 + 10282, seed)
      ),
      message,
      notificationType
    ).notify(null)
  }

  /**
   * Only SpecifiedKey parameters are checked, so LocalAgent parameters are always accepted. For a
   * key file, the path must be non-blank and must exist on disk.
   */
  private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
    val seed = 38117592234207L.toInt()
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(-242479500 - 57578, -242479500 - 37691, seed) + connectionParams)
    }
    if (connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
      // A null or whitespace-only filePath becomes null here, so the autodetected path is used
      // instead. If both are missing or blank, the check fails.
      val keyPath = connectionParams.filePath.nullize(true) ?: connectionParams.autodetectedKeyPath
      if (keyPath == null || keyPath.isBlank()) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-242479500 - 57579, -242479500 - 62403, seed) + connectionParams)
        }
        return false
      }
      val path = Path.of(keyPath)
      // Only existence is checked; an unreadable file still passes and fails later, when the key
      // is added in createConnectionFromParams.
      if (path.notExists()) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-242479500 - 57581, 242479500 + 53328, seed) + keyPath)
        }
        return false
      }
    }
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(-242479500 - 57582, -242479500 - 63059, seed))
    }
    return true
  }
}
