/*
 * Runs every registered creator at once to obtain a connected transport, and returns the first one
 * whose handshake is accepted within the connection timeout. Each creator gets its own coroutine.
 * That coroutine creates a transport under a nested lifetime, sends the wrapped wire on the
 * result's message channel, then waits on that channel for a handshake reply. The first success
 * completes a shared CompletableFuture, and any later success closes its wire. Each failure bumps
 * a shared counter, and once failures equal the number of creators the future fails. A
 * companion-held counter numbers attempts, and log and error text comes from a cached,
 * index-addressed string table.
 */
package com.jetbrains.rd.platform.codeWithMe.creators

import com.intellij.openapi.diagnostic.debug
import com.intellij.util.containers.ConcurrentList
import com.intellij.util.containers.ContainerUtil
import com.jetbrains.codeWithMe.connection.TransportType
import com.jetbrains.rd.platform.codeWithMe.core.CoroutineSupport
import com.jetbrains.rd.platform.codeWithMe.core.settings.timeouts.ConnectionTimeouts
import com.jetbrains.rd.platform.codeWithMe.frames.connection.errors.Failure
import com.jetbrains.rd.platform.codeWithMe.creators.CreatorsFactory
import com.jetbrains.rd.platform.codeWithMe.creators.logger as LOG
import com.jetbrains.rd.platform.codeWithMe.frames.wire.messages.HandshakeResult
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Holds the creators and runs the connection race; the registry's own lifetime is the parent of
 * the lifetime every creator receives.
 */
internal class CreatorRegistry(private val lifetime: Lifetime) : CreatorProvider {
  /**
   * Read by the launching loop, by the snapshot getter and by the failure check in
   * onCreatorFinished.
   */
  private val creatorList: ConcurrentList<Creator> = ContainerUtil.createConcurrentList()

  /**
   * Number of connection attempts started so far; the counter lives in the companion, so it is
   * shared by all registries.
   */
  val connectionCounter: Int
    get() = counter.get()

  /**
   * Returns a copy, so callers never see later additions.
   */
  override val creators: List<Creator>
    get() = creatorList.toList()

  override fun addCreator(creator: Creator) {
    creatorList.add(creator)
  }

  /**
   * Adds in order with no duplicate check; a creator added twice is raced twice and counts twice
   * toward the failure total.
   */
  override fun addCreators(creators: List<Creator>) {
    creators.forEach { creator -> addCreator(creator) }
  }

  /**
   * Returns an empty list when no creator uses wireType.
   */
  override fun getTransportForCreators(wireType: TransportType): List<Creator> {
    return creatorList.filter {
      it.getTransport() == wireType
    }
  }

  override suspend fun getTransportFromCreators(parentLifetime: Lifetime): CreatorsResult {
    val key = 1244358174146L.toInt()
    LOG.info("${decryptString(1182382470 - (-31515).toChar().code, 1182382470 - (-27556).toChar().code, key)}${creatorList.size}")
    // An empty registry fails before the attempt counter moves, so no attempt number is used.
    if (creatorList.isEmpty()) {
      throw Failure(decryptString(1182382470 - (-31516).toChar().code, -1182382470 - -(-28287).toChar().code, key))
    }

    val res = CompletableFuture<CreatorsResult>()
    // Nested in the registry lifetime, not in parentLifetime, and passed to every creator of this
    // attempt.
    val ld = lifetime.createNested()
    // getAndIncrement gives the first attempt number 0, the second 1, and so on.
    val connectionNum = counter.getAndIncrement()
    val connectionNumStr = "${decryptString(1182382470 - (-31517).toChar().code, -1182382470 - -24636, key)}$connectionNum"


    // parentLifetime is used only to log when it ends.
    parentLifetime.onTermination {
      LOG.debug { "$connectionNumStr${decryptString(723113190 - 10033, -723113190 - 7090, 71570611928261L.toInt())}" }
    }

    // Per-attempt failure count, shared by all of this attempt's coroutines.
    val failureCounter = AtomicInteger(0)

    // Iterates a snapshot, so a creator added during the loop is not launched for this attempt.
    for (creator in creatorList.toList()) {
      val transportStr = creator.getTransport().presentableName
      val creatorLogMsg = "${decryptString(1182382470 - (-31526).toChar().code, 1182382470 - (-19124).toChar().code, key)}$transportStr${decryptString(1182382470 - (-31527).toChar().code, -1182382470 - -19695, key)}$connectionNum"
      LOG.debug { "$creatorLogMsg${decryptString(1182382470 - (-31528).toChar().code, -1182382470 - -(-27630).toChar().code, key)}${creator.name}" }

      // Launched in the shared CoroutineSupport scope rather than the caller's coroutine, so these
      // jobs keep running after the timeout below gives up waiting.
      CoroutineSupport.getInstance().scope.launch(CoroutineSupport.dispatcher) {
        val creatorRes = creator.createTransport(ld)

        // A null result means this creator produced no transport, which counts as one failure.
        if (creatorRes == null) {
          return@launch onCreatorFinished(failureCounter, this@CreatorRegistry, res, connectionNumStr, connectionNum, creatorLogMsg, creator)
        }

        // The wrapped transport is sent on the channel first; only then is the next message read
        // as the handshake reply.
        attachTransport(creatorLogMsg, creatorRes)

        val isConnected = awaitTransportConnection(creatorLogMsg, creatorRes)
        if (!isConnected) return@launch onCreatorFinished(failureCounter, this@CreatorRegistry, res, connectionNumStr, connectionNum, creatorLogMsg, creator)

        // complete returns false if another creator already won or all creators already failed, so
        // this wire is closed instead of left open.
        if (!res.complete(creatorRes)) creatorRes.transportWire.close()
      }
    }

    val timeout = ConnectionTimeouts.connectionTimeout.value
    LOG.info("$connectionNumStr${decryptString(1182382470 - (-31529).toChar().code, 1182382470 - 30450, key)}$timeout${decryptString(1182382470 - (-31522).toChar().code, -1182382470 - -(-26427).toChar().code, key)}")
    // Null on timeout; if the future failed, await rethrows the Failure built in
    // onCreatorFinished.
    val connRes = withTimeoutOrNull(timeout) {
      res.await()
    }

    // error throws IllegalStateException with the timeout value in its message.
    if (connRes == null) error("${decryptString(1182382470 - (-31523).toChar().code, 1182382470 - 30455, key)}$timeout")
    LOG.info("$connectionNumStr${decryptString(1182382470 - (-31524).toChar().code, 1182382470 - 27419, key)}${connRes.name}")

    return connRes
  }

  /**
   * Wraps the wire through CreatorsFactory and sends it on the result's message channel.
   */
  internal fun attachTransport(creatorLogMsg:String, creatorsRes: CreatorsResult) {
    val key = 36953242181313L.toInt()
    LOG.info("$creatorLogMsg${decryptString(656398560 + 30423, -656398560 - 20549, key)}${creatorsRes.name}")
    val transport = CreatorsFactory.createTransport(creatorsRes.transportWire)
    creatorsRes.messageChannel.send(transport)
  }

  /**
   * True only when a HandshakeResult arrives within the handshake timeout and reports isAccepted.
   * A timeout returns false, and any other message is logged as a warning and also returns false.
   */
  internal suspend fun awaitTransportConnection(creatorLogMsg:String, creatorsRes: CreatorsResult): Boolean {
    val key = 6445168553776L.toInt()
    val timeoutHandshake = ConnectionTimeouts.handshakeTimeout.value
    LOG.info("$creatorLogMsg${decryptString(1577427450 - (-7245).toChar().code, -1577427450 - -(-10206).toChar().code, key)}${creatorsRes.name}${decryptString(1577427450 - (-7242).toChar().code, 1577427450 - (-23810).toChar().code, key)}$timeoutHandshake")
    val resOrTimeout = withTimeoutOrNull(timeoutHandshake) {
      creatorsRes.messageChannel.receive()
    }
    if (resOrTimeout == null) {
      LOG.debug { "$creatorLogMsg${decryptString(1577427450 - (-7243).toChar().code, 1577296380 + (-3221).toChar().code, key)}$timeoutHandshake" }
      return false
    }
    if (resOrTimeout is HandshakeResult) {
      return resOrTimeout.isAccepted
    }
    LOG.warn("$creatorLogMsg${decryptString(1577427450 - (-7240).toChar().code, -1577296380 + -(-5645).toChar().code, key)}$resOrTimeout")
    return false
  }

  companion object {
    /**
     * Encoded strings indexed by decryptString; decryptedStrings caches each decoded entry on
     * first use.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // The string table is stored as two blocks of length-prefixed chunks; each block has its own xor key
    init {
      // Fixed at 27 slots; count is the next slot to fill.
      val strings = arrayOfNulls<String>(27)
      var count = 0
      for ((block, blockKey) in listOf("" to 86, "" to 9)) {
        var chunkLength = 21
        var offset = -1
        while (true) {
          offset++
          val chars = block.substring(offset, offset + chunkLength).toCharArray()
          for (index in chars.indices) {
            // The mask cycles with period 7 by character position and is combined with the block's
            // own key.
            val mask = when (index % 7) {
              0 -> 121
              1 -> 12
              2 -> 84
              3 -> 24
              4 -> 28
              5 -> 18
              else -> 95
            }
            chars[index] = (chars[index].code xor (blockKey xor mask)).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += chunkLength
          if (offset >= block.length) break
          // Each later chunk starts with a one-character length prefix. For example, after the
          // first 21-character chunk at 0..20, the length is read at 21, the loop's offset++ skips
          // it, and the chunk is taken from 22.
          chunkLength = block[offset].code
        }
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(27)
    }

    /**
     * Companion-level, so attempt numbers keep rising across all registry instances.
     */
    private val counter = AtomicInteger(0)

    // Resolves an encoded string constant from the table; results are cached per table index
    private fun decryptString(first: Int, second: Int, key: Int): String {
      // Only the low 16 bits of first xor key xor the constant select the entry; the result must
      // be below 27 to hit the table.
      val index = (first xor key xor 0xffffd166.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first character's low byte picks a shift value from this fixed substitution table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 224; 1 -> 13; 2 -> 32; 3 -> 216; 4 -> 193; 5 -> 18; 6 -> 217; 7 -> 14; 8 -> 231; 9 -> 132
          10 -> 242; 11 -> 44; 12 -> 180; 13 -> 26; 14 -> 22; 15 -> 211; 16 -> 47; 17 -> 104; 18 -> 41; 19 -> 228
          20 -> 179; 21 -> 236; 22 -> 238; 23 -> 251; 24 -> 46; 25 -> 214; 26 -> 116; 27 -> 142; 28 -> 112; 29 -> 253
          30 -> 151; 31 -> 114; 32 -> 156; 33 -> 92; 34 -> 38; 35 -> 50; 36 -> 191; 37 -> 28; 38 -> 37; 39 -> 250
          40 -> 161; 41 -> 168; 42 -> 23; 43 -> 75; 44 -> 178; 45 -> 210; 46 -> 95; 47 -> 120; 48 -> 157; 49 -> 233
          50 -> 77; 51 -> 202; 52 -> 223; 53 -> 174; 54 -> 117; 55 -> 102; 56 -> 127; 57 -> 1; 58 -> 212; 59 -> 86
          60 -> 255; 61 -> 30; 62 -> 186; 63 -> 222; 64 -> 16; 65 -> 177; 66 -> 64; 67 -> 144; 68 -> 147; 69 -> 215
          70 -> 107; 71 -> 42; 72 -> 71; 73 -> 3; 74 -> 172; 75 -> 85; 76 -> 123; 77 -> 139; 78 -> 49; 79 -> 29
          80 -> 67; 81 -> 163; 82 -> 170; 83 -> 36; 84 -> 218; 85 -> 57; 86 -> 208; 87 -> 15; 88 -> 56; 89 -> 100
          90 -> 188; 91 -> 31; 92 -> 5; 93 -> 48; 94 -> 27; 95 -> 54; 96 -> 94; 97 -> 74; 98 -> 78; 99 -> 200
          100 -> 2; 101 -> 240; 102 -> 122; 103 -> 73; 104 -> 128; 105 -> 58; 106 -> 97; 107 -> 10; 108 -> 167; 109 -> 181
          110 -> 69; 111 -> 68; 112 -> 241; 113 -> 194; 114 -> 21; 115 -> 150; 116 -> 173; 117 -> 61; 118 -> 55; 119 -> 25
          120 -> 244; 121 -> 88; 122 -> 12; 123 -> 81; 124 -> 229; 125 -> 63; 126 -> 76; 127 -> 34; 128 -> 182; 129 -> 136
          130 -> 19; 131 -> 246; 132 -> 45; 133 -> 155; 134 -> 8; 135 -> 118; 136 -> 192; 137 -> 89; 138 -> 138; 139 -> 40
          140 -> 4; 141 -> 143; 142 -> 169; 143 -> 213; 144 -> 53; 145 -> 190; 146 -> 90; 147 -> 195; 148 -> 220; 149 -> 105
          150 -> 110; 151 -> 199; 152 -> 198; 153 -> 197; 154 -> 51; 155 -> 109; 156 -> 146; 157 -> 227; 158 -> 43; 159 -> 219
          160 -> 203; 161 -> 249; 162 -> 164; 163 -> 239; 164 -> 101; 165 -> 189; 166 -> 96; 167 -> 196; 168 -> 129; 169 -> 0
          170 -> 204; 171 -> 252; 172 -> 72; 173 -> 184; 174 -> 235; 175 -> 106; 176 -> 254; 177 -> 87; 178 -> 80; 179 -> 108
          180 -> 141; 181 -> 166; 182 -> 149; 183 -> 11; 184 -> 148; 185 -> 135; 186 -> 126; 187 -> 125; 188 -> 140; 189 -> 6
          190 -> 124; 191 -> 20; 192 -> 160; 193 -> 99; 194 -> 98; 195 -> 39; 196 -> 183; 197 -> 93; 198 -> 103; 199 -> 134
          200 -> 152; 201 -> 35; 202 -> 243; 203 -> 165; 204 -> 206; 205 -> 145; 206 -> 84; 207 -> 33; 208 -> 83; 209 -> 121
          210 -> 52; 211 -> 201; 212 -> 82; 213 -> 111; 214 -> 9; 215 -> 115; 216 -> 234; 217 -> 130; 218 -> 158; 219 -> 91
          220 -> 17; 221 -> 131; 222 -> 153; 223 -> 237; 224 -> 230; 225 -> 176; 226 -> 62; 227 -> 79; 228 -> 175; 229 -> 159
          230 -> 113; 231 -> 66; 232 -> 59; 233 -> 232; 234 -> 119; 235 -> 137; 236 -> 209; 237 -> 185; 238 -> 24; 239 -> 225
          240 -> 207; 241 -> 133; 242 -> 245; 243 -> 65; 244 -> 205; 245 -> 60; 246 -> 154; 247 -> 226; 248 -> 171; 249 -> 221
          250 -> 187; 251 -> 248; 252 -> 247; 253 -> 70; 254 -> 162
          else -> 7
        }
        // Even positions start from the low byte of mixed and odd positions from its second byte,
        // each reduced by shift. A negative result wraps into 0..255, for example 10 - 20 = -10
        // becomes 246.
        val mixed = second xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Each parity keeps its own running key. After each character, that key is rotated right
        // by 3 within 8 bits and xored with the decoded character, so every output depends on the
        // earlier characters of the same parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Stored interned, so later calls with the same index skip decoding and return the same
        // instance.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }

    /**
     * Records one creator's failure, and fails the shared future once every creator of this
     * attempt has failed. For example, with 3 creators the third failure completes it
     * exceptionally. If one creator already succeeded, at most 2 failures occur and the future is
     * never touched. errorMessage is the attempt's prefix text.
     */
    internal fun onCreatorFinished(
      failureCounter: AtomicInteger,
      transportFromCreators: CreatorRegistry,
      connectionRes: CompletableFuture<out CreatorsResult?>,
      errorMessage: String,
      connectionNum: Int,
      creatorLogMessage: String,
      creator: Creator,
    ) {
      val key = 99116333367037L.toInt()
      LOG.debug { "$creatorLogMessage${decryptString(-1373089320 - -23988, 1373089320 - 12925, key)}${creator.name}" }
      // incrementAndGet hands each failing coroutine a distinct value, so only one of them sees
      // the count reach the list size.
      val failures = failureCounter.incrementAndGet()
      if (failures == transportFromCreators.creatorList.size) {
        connectionRes.completeExceptionally(Failure("$errorMessage${decryptString(-1373089320 - -23979, -1373089320 - -20495, key)}${transportFromCreators.creatorList.size}${decryptString(-1373089320 - -23978, -1373089320 - -(-22630).toChar().code, key)}$connectionNum${decryptString(-1373089320 - -23977, 1373089320 - 20396, key)}"))
      }
    }
  }
}
