/*
 * Runs one creator's attempt to build a transport, hands it to a registry, waits for it to
 * connect, and then tries to complete a shared future with it. If the creator returns no
 * transport, the connection fails, the future was already completed, or anything throws, the
 * handler calls CreatorRegistry.onCreatorFinished with the shared counter, future and token
 * instead. Log text comes from a companion string table that is filled when the class loads and
 * decoded per slot on first use.
 */
package com.jetbrains.rd.platform.codeWithMe.creators

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * Drives one creator; id is stamped on its transport, while counter, token, registry and future
 * are only passed through to the finish callback.
 */
internal class ConnectionHandler(
  private val creator: Creator,
  private val lifetimeDefinition: LifetimeDefinition,
  private val label: String,
  private val id: Int,
  private val registry: CreatorRegistry,
  private val future: CompletableFuture<CreatorsResult?>,
  private val counter: AtomicInteger,
  private val token: String,
) {
  suspend fun connect() {
    if (logger.isDebugEnabled) logger.debug(label + decode(-538566630 - -23581, -538566630 - -19461), null)

    // the path without a result logs its own closing message
    var finishedWithoutResult = false
    try {
      if (logger.isDebugEnabled) logger.debug(label + decode(-538566630 - -23580, -538566630 - -408) + creator.name, null)

      // A null result means this creator produced no transport, which is handled as finishing
      // without a result.
      val result = creator.createTransport(lifetimeDefinition)

      logger.info(label + decode(-538566630 - -23579, -538566630 - -19340) + result?.name)

      if (result == null) {
        if (logger.isDebugEnabled) logger.debug(label + decode(-538566630 - -23578, -538566630 - -22561), null)
        CreatorRegistry.onCreatorFinished(counter, registry, future, token, id, label, creator)
        finishedWithoutResult = true
        return
      }

      // The id is set before the registry receives the transport.
      result.setId(id)

      registry.attachTransport(label, result)

      // Suspends until the registry reports whether the attached transport connected.
      val isConnected = registry.awaitTransportConnection(label, result)
      if (!isConnected) {
        logger.info(label + decode(-538566630 - -23576, 538566630 - 22855) + result.name + decode(-538566630 - -23575, -538566630 - -21991))
        CreatorRegistry.onCreatorFinished(counter, registry, future, token, id, label, creator)
        return
      }

      logger.info(label + decode(-538566630 - -23589, 538566630 + 1166) + result.name + decode(-538566630 - -23588, -538566630 - 5273))

      // complete returns false if the future already holds a value, so only the first handler to
      // get here wins.
      val isCompleted = future.complete(result)

      if (logger.isDebugEnabled) logger.debug(label + decode(-538566630 - -23587, 538566630 - 23553) + result.name + decode(-538566630 - -23586, 538566630 - 17811) + isCompleted, null)

      if (!isCompleted) {
        logger.warn(label + decode(-538566630 - -23585, 538566630 + 1027) + result.name + decode(-538566630 - -23584, 538566630 - 5060))

        // A transport that lost the race is closed here because the future will never hand it out.
        result.transportWire.close()
        CreatorRegistry.onCreatorFinished(counter, registry, future, token, id, label, creator)
        return
      }

      logger.info(label + decode(-538566630 - -23583, 538566630 - 18671) + result.name)
    }
    catch (t: Throwable) {
      logger.debug(label + decode(-538566630 - -23582, 538566630 + 5819) + creator.name + decode(-538566630 - -23565, 538566630 - 14779) + t.message, t)

      CreatorRegistry.onCreatorFinished(counter, registry, future, token, id, label, creator)
    }
    finally {
      if (logger.isDebugEnabled) {
        if (finishedWithoutResult) logger.debug(label + decode(-538566630 - -23577, -538566630 - -6151), null)
        else logger.debug(label + decode(-538566630 - -23574, 538566630 - 17959), null)
      }
    }
  }

  private companion object {
    /**
     * toInt keeps only the low 32 bits of the literal.
     */
    private val stringKey = 105682503859925L.toInt()

    /**
     * Cycled by character position modulo 7 in unpack.
     */
    private val chunkMasks = intArrayOf(13, 33, 35, 106, 34, 81, 10)

    /**
     * 256 entries, indexed by the low byte of an entry's first character to get the shift used in
     * decode.
     */
    private val substitution = intArrayOf(
      212, 253, 1, 171, 104, 89, 30, 52, 56, 134,
      239, 210, 136, 187, 250, 247, 96, 49, 143, 121,
      251, 130, 131, 214, 205, 182, 57, 84, 225, 208,
      177, 183, 249, 206, 41, 40, 48, 248, 58, 8,
      36, 162, 199, 202, 191, 176, 223, 232, 55, 240,
      77, 18, 76, 193, 148, 50, 29, 22, 0, 165,
      101, 219, 209, 221, 24, 166, 114, 119, 4, 2,
      154, 147, 19, 87, 10, 231, 95, 13, 186, 82,
      21, 73, 60, 233, 144, 185, 158, 26, 128, 70,
      196, 237, 92, 83, 93, 85, 195, 38, 238, 86,
      6, 124, 75, 224, 9, 88, 189, 163, 155, 97,
      218, 43, 78, 33, 174, 241, 180, 226, 80, 62,
      213, 111, 172, 222, 227, 107, 140, 201, 53, 72,
      126, 153, 167, 64, 45, 116, 229, 211, 204, 113,
      135, 217, 110, 11, 184, 27, 51, 169, 151, 173,
      141, 161, 168, 81, 200, 160, 242, 181, 91, 61,
      157, 68, 98, 159, 118, 28, 42, 32, 235, 44,
      120, 103, 37, 197, 188, 137, 69, 133, 65, 164,
      102, 35, 192, 149, 12, 215, 170, 14, 54, 67,
      47, 100, 207, 59, 139, 152, 228, 220, 132, 198,
      252, 123, 246, 243, 39, 25, 71, 16, 203, 112,
      5, 129, 63, 7, 125, 79, 105, 150, 156, 255,
      127, 66, 234, 178, 23, 230, 15, 108, 74, 17,
      194, 3, 245, 106, 115, 122, 34, 254, 145, 109,
      99, 216, 20, 179, 142, 175, 31, 46, 117, 90,
      138, 94, 236, 190, 244, 146,
    )

    /**
     * Parallel 18-slot tables: unpack fills encoded, and decode caches its results in decoded.
     */
    private val encoded: Array<String?> = arrayOfNulls(18)
    private val decoded: Array<String?> = arrayOfNulls(18)

    init {
      // The second call starts at the index returned by the first, so entries fill consecutive
      // slots.
      val next = unpack("", 24, 11, 0)
      unpack("", 25, 46, next)
    }

    // Splits a blob into length-prefixed chunks and unmasks each one into the table
    private fun unpack(blob: String, firstLength: Int, key: Int, start: Int): Int {
      var index = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        var j = 0
        do {
          chars[j] = (chars[j].code xor (key xor chunkMasks[j % 7])).toChar()
          j++
        } while (j < chars.size)
        encoded[index++] = String(chars).intern()
        position += length
        if (position >= blob.length) return index
        length = blob[position].code
        position++
      }
    }

    // Lazily decodes a table entry with two rolling keys for even and odd positions
    private fun decode(id: Int, seed: Int): String {
      // Only the low 16 bits of the mixed id are used as the slot.
      val slot = (id xor stringKey xor 0xffff82e2.toInt()) and 0xffff
      if (decoded[slot] == null) {
        val chars = encoded[slot]!!.toCharArray()
        val shift = substitution[chars[0].code and 0xff]
        val mixed = seed xor stringKey
        // Two keys come from the low and second bytes of seed xor stringKey minus the shift,
        // wrapped into 0..255; for example a low byte of 16 with shift 20 gives -4 + 256 = 252.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Each key is rotated right by 3 within 8 bits and then XORed with the character just
            // decoded; key 0x01 rotates to 0x20.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // The interned result is cached, so later calls for the same slot skip decoding.
        decoded[slot] = String(chars).intern()
      }
      return decoded[slot]!!
    }
  }
}
