/*
 * Reconnects a session whenever its connection settings change, and reports each successful
 * reconnection with its duration and the current ping values. Each settings value runs one attempt
 * on a fresh lifetime from connectionLifetimes, and collectLatest cancels an attempt still running
 * when newer settings arrive. An attempt connects the transport and builds a protocol. It then
 * matches the result of u.W by type, either throwing ConnectionFailedException or storing the
 * protocol and waiting on the state holder. Log texts come from a companion cache that unpacks
 * stored strings when the class loads and decodes each entry on first use.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.W.H
import com.jetbrains.rd.platform.codeWithMe.W.Q.W.Q
import com.jetbrains.rd.platform.codeWithMe.W.c.u
import com.jetbrains.rd.platform.codeWithMe.W.c.w
import com.jetbrains.rd.platform.codeWithMe.W.l
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.errors.ConnectionFailedException
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.measureTime

/**
 * The session lifetime is the parent of every connection lifetime, so ending the session ends any
 * attempt in progress.
 */
internal class ReconnectionManager(private val session: Session) {
  /**
   * next() ends the lifetime it handed out before, so at most one attempt's lifetime is alive at a
   * time.
   */
  private val connectionLifetimes = SequentialLifetimes(session.lifetime)
  private val stateHolder: l = session.stateHolder
  /**
   * Read once at construction and used as a log prefix, so later changes in the state holder do
   * not show up in log lines.
   */
  private val clientName: String = session.stateHolder.W()
  private val clientId: ClientId = session.stateHolder.W()
  private val sessionName: String = session.sessionInfo.name

  fun getSession(): Session = session

  // The receiver is not used: messages always go to the class logger
  private fun Logger.logInfo(message: String, cause: Throwable? = null) {
    // toInt keeps only the low 32 bits of the Long; both decodeString calls share this key and
    // differ only in selector and seed.
    val key = 112018586022612L
    log.info(decodeString(-1544004600 - -12073, 1544004600 - 12828, key.toInt()) + clientName +
             decodeString(-1544004600 - -12072, 1544004600 - (-32369).toChar().code, key.toInt()) + message, cause)
  }

  private suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionSettings) {
    val key = 2095619694590L
    // The factory, the transport and the protocol all receive transportLifetime, the lifetime that
    // the next settings value ends.
    val protocolFactory = Q(transportLifetime)
    val transport = TransportConnector.connect(transportLifetime, connectionSettings, DefaultTransportFactory)
    protocolFactory.W(transport.W())
    log.logInfo(decodeString(324398250 - (-31087).toChar().code, 324398250 - 32306, key.toInt()))

    val protocol = protocolFactory.W(transportLifetime)
    log.info(decodeString(324398250 - (-31086).toChar().code, -324398250 - -(-12270).toChar().code, key.toInt()) + clientName +
             decodeString(324398250 - (-31093).toChar().code, 324398250 - 28677, key.toInt()) + protocol.name)

    // The when below matches the result by type; a type not listed there falls through to the
    // final stateHolder call without throwing.
    val result = u.W(clientId, ClientServices.getInstance().handshakeSettings, protocol)
    when (result) {
      is w -> {
        throw ConnectionFailedException(
          stateHolder.name + decodeString(324398250 - (-31092).toChar().code, -324398250 - -31812, key.toInt()))
      }
      is com.jetbrains.rd.platform.codeWithMe.W.c.g -> {
        log.info(stateHolder.W<String>() +
                 decodeString(324398250 - (-31091).toChar().code, 324398250 - (-19728).toChar().code, key.toInt()) +
                 clientId.value)
        log.logInfo(decodeString(324398250 - (-31081).toChar().code, -324398250 - -(-23946).toChar().code, key.toInt()) +
                    protocol.name)
        // The protocol is stored before waiting, and nextValue then suspends until the state
        // source emits a value other than H.o, so the measured reconnection time includes this
        // wait.
        stateHolder.W(protocol)
        log.logInfo(decodeString(324398250 - (-31080).toChar().code, -324398250 - -(-19047).toChar().code, key.toInt()))
        (stateHolder.W() as ISource<com.jetbrains.rd.platform.codeWithMe.W.T>).nextValue { it != H.o }
      }
      // This branch calls protocol.W().o() before throwing; the exception leaves connect, skips
      // reportReconnection and propagates through applyConnectionSettings.
      null -> {
        protocol.W().o()
        throw ConnectionFailedException(
          stateHolder.name + decodeString(324398250 - (-31090).toChar().code, -324398250 - -(-20014).toChar().code, key.toInt()))
      }
    }
    // Reached only when no branch threw, which includes the g branch after its awaited state has
    // arrived.
    stateHolder.W<Unit>()
  }

  /**
   * Returns Nothing because collecting a StateFlow never completes on its own; it ends only by
   * cancellation or by an exception from applyConnectionSettings, such as
   * ConnectionFailedException.
   */
  private suspend fun observeConnectionInfo(connectionInfoFlow: StateFlow<ConnectionSettings>): Nothing = coroutineScope {
    connectionInfoFlow.collectLatest { currentConnectionInfo ->
      applyConnectionSettings(currentConnectionInfo)
    }
  }

  /**
   * coroutineScope suspends until the launched attempt finishes; a failure inside launch fails the
   * scope and is rethrown here, which also ends observeConnectionInfo.
   */
  private suspend fun applyConnectionSettings(currentConnectionSettings: ConnectionSettings) {
    coroutineScope {
      launch {
        val transportLifetime = connectionLifetimes.next()
        // measureTime spans the whole of connect, including the state wait; reportReconnection
        // runs only when connect returns normally.
        val reconnectionDuration = measureTime {
          connect(transportLifetime, currentConnectionSettings)
        }
        reportReconnection(reconnectionDuration)
      }
    }
  }

  /**
   * inWholeMilliseconds truncates, so 1234.9 ms is reported as 1234; the ping values are read at
   * report time.
   */
  private fun reportReconnection(reconnectionDuration: Duration) {
    val pingTracker: ProtocolPingTracker = session.pingTracker
    CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
      session.sessionInfo.id,
      true,
      sessionName,
      pingTracker.pingDirect.value,
      pingTracker.pingUiThread.value,
      reconnectionDuration.inWholeMilliseconds
    )
  }

  companion object {
    /**
     * Filled once when the companion initialises; decodedStrings has 14 slots, so every index
     * computed in decodeString must fall in 0..13.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(14)
    private val log = logger<Companion>()

    // Splits the packed literals into length-prefixed chunks and removes their XOR masking
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(14)
      // count keeps running across both passes, so the two sources together must yield no more
      // than 14 chunks.
      var count = 0
      var packed = ""
      var length = packed.length
      // The first chunk of each pass has a fixed length, 39 here and 5 in the second pass; each
      // later chunk's length is the code of the char just before it.
      var chunkLength = 39
      var offset = -1
      var mask = 19
      var secondPass = false
      while (true) {
        // Steps past the length char; starting at -1 makes the first chunk begin at offset 0.
        offset++
        val chars = packed.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          // For example, index 9 gives 9 % 7 = 2 and salt 38; with the first-pass mask 19, the
          // char is XORed with 19 xor 38 = 53.
          val salt = when (index % 7) {
            0 -> 33; 1 -> 64; 2 -> 38; 3 -> 77; 4 -> 97; 5 -> 92; else -> 39
          }
          chars[index] = (chars[index].code xor (mask xor salt)).toChar()
          index++
        }
        while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        // After a chunk, offset points at the next length char if any input remains.
        if (offset < length) {
          chunkLength = packed[offset].code
          continue
        }
        // The end of the second pass returns the array; the end of the first pass switches to the
        // second source, its first-chunk length and mask 37.
        if (secondPass) {
          return strings
        }
        packed = ""
        length = packed.length
        chunkLength = 5
        offset = -1
        mask = 37
        secondPass = true
      }
    }

    // Decodes a stored string on first use and caches the result
    private fun decodeString(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits survive the and, so a given selector and key always reach the same
      // slot.
      val index = (selector xor key xor 0xffffb9e5.toInt()) and 0xffff
      // Decoding runs once per slot; later calls return the cached interned string.
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the first stored char selects a shift from a 256-way table, with 255
        // falling to else.
        val shift = when (chars[0].code and 0xff) {
          0 -> 106; 1 -> 131; 2 -> 160; 3 -> 86; 4 -> 84; 5 -> 3; 6 -> 118; 7 -> 1
          8 -> 233; 9 -> 59; 10 -> 27; 11 -> 125; 12 -> 137; 13 -> 139; 14 -> 150; 15 -> 124
          16 -> 24; 17 -> 204; 18 -> 164; 19 -> 239; 20 -> 240; 21 -> 128; 22 -> 12; 23 -> 231
          24 -> 188; 25 -> 184; 26 -> 95; 27 -> 218; 28 -> 67; 29 -> 85; 30 -> 214; 31 -> 208
          32 -> 133; 33 -> 219; 34 -> 255; 35 -> 243; 36 -> 96; 37 -> 56; 38 -> 236; 39 -> 157
          40 -> 216; 41 -> 182; 42 -> 9; 43 -> 217; 44 -> 23; 45 -> 69; 46 -> 172; 47 -> 5
          48 -> 10; 49 -> 197; 50 -> 220; 51 -> 48; 52 -> 100; 53 -> 54; 54 -> 254; 55 -> 228
          56 -> 135; 57 -> 177; 58 -> 43; 59 -> 174; 60 -> 140; 61 -> 104; 62 -> 242; 63 -> 186
          64 -> 249; 65 -> 237; 66 -> 60; 67 -> 152; 68 -> 46; 69 -> 14; 70 -> 199; 71 -> 33
          72 -> 28; 73 -> 215; 74 -> 53; 75 -> 52; 76 -> 6; 77 -> 175; 78 -> 145; 79 -> 206
          80 -> 185; 81 -> 180; 82 -> 78; 83 -> 73; 84 -> 17; 85 -> 50; 86 -> 138; 87 -> 20
          88 -> 57; 89 -> 93; 90 -> 195; 91 -> 132; 92 -> 49; 93 -> 209; 94 -> 171; 95 -> 250
          96 -> 71; 97 -> 207; 98 -> 21; 99 -> 37; 100 -> 173; 101 -> 112; 102 -> 162; 103 -> 83
          104 -> 144; 105 -> 190; 106 -> 151; 107 -> 189; 108 -> 116; 109 -> 94; 110 -> 235; 111 -> 36
          112 -> 229; 113 -> 205; 114 -> 41; 115 -> 253; 116 -> 101; 117 -> 45; 118 -> 108; 119 -> 191
          120 -> 147; 121 -> 142; 122 -> 82; 123 -> 227; 124 -> 155; 125 -> 75; 126 -> 4; 127 -> 103
          128 -> 238; 129 -> 130; 130 -> 121; 131 -> 42; 132 -> 66; 133 -> 30; 134 -> 87; 135 -> 111
          136 -> 252; 137 -> 193; 138 -> 32; 139 -> 192; 140 -> 55; 141 -> 211; 142 -> 18; 143 -> 65
          144 -> 99; 145 -> 198; 146 -> 251; 147 -> 117; 148 -> 120; 149 -> 141; 150 -> 22; 151 -> 224
          152 -> 167; 153 -> 40; 154 -> 34; 155 -> 77; 156 -> 115; 157 -> 163; 158 -> 159; 159 -> 210
          160 -> 183; 161 -> 201; 162 -> 58; 163 -> 122; 164 -> 0; 165 -> 110; 166 -> 15; 167 -> 226
          168 -> 230; 169 -> 19; 170 -> 170; 171 -> 64; 172 -> 129; 173 -> 187; 174 -> 156; 175 -> 91
          176 -> 202; 177 -> 29; 178 -> 221; 179 -> 154; 180 -> 38; 181 -> 223; 182 -> 62; 183 -> 245
          184 -> 196; 185 -> 178; 186 -> 148; 187 -> 107; 188 -> 248; 189 -> 90; 190 -> 70; 191 -> 146
          192 -> 114; 193 -> 225; 194 -> 123; 195 -> 113; 196 -> 80; 197 -> 105; 198 -> 76; 199 -> 161
          200 -> 81; 201 -> 44; 202 -> 98; 203 -> 109; 204 -> 88; 205 -> 203; 206 -> 26; 207 -> 31
          208 -> 200; 209 -> 241; 210 -> 179; 211 -> 143; 212 -> 136; 213 -> 169; 214 -> 234; 215 -> 63
          216 -> 153; 217 -> 25; 218 -> 74; 219 -> 246; 220 -> 97; 221 -> 11; 222 -> 166; 223 -> 194
          224 -> 51; 225 -> 35; 226 -> 213; 227 -> 232; 228 -> 176; 229 -> 79; 230 -> 68; 231 -> 222
          232 -> 212; 233 -> 134; 234 -> 127; 235 -> 92; 236 -> 47; 237 -> 39; 238 -> 16; 239 -> 89
          240 -> 168; 241 -> 158; 242 -> 126; 243 -> 102; 244 -> 7; 245 -> 61; 246 -> 247; 247 -> 149
          248 -> 119; 249 -> 72; 250 -> 2; 251 -> 244; 252 -> 8; 253 -> 165; 254 -> 181; else -> 13
        }
        val mixed = seed xor key
        // Subtracting the shift can go negative, so 256 is added to keep the mask in 0..255; a low
        // byte of 10 with shift 30 gives -20, then 236.
        var evenMask = (mixed and 0xff) - shift
        if (evenMask < 0) {
          evenMask += 256
        }
        // Bits 8 to 15 of mixed give the starting mask for odd positions, wrapped the same way.
        var oddMask = ((mixed and 0xffff) ushr 8) - shift
        if (oddMask < 0) {
          oddMask += 256
        }
        // Even and odd positions each keep their own running mask, so every char's mask depends on
        // the earlier chars of the same parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenMask).toChar()
            // The mask is rotated right by 3 within 8 bits and XORed with the char just decoded;
            // for example, 236 becomes 29 or 128 = 157 before that XOR.
            evenMask = ((evenMask ushr 3 or (evenMask shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddMask).toChar()
            oddMask = ((oddMask ushr 3 or (oddMask shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interning makes repeated decodes of equal texts share one instance.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
