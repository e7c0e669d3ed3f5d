/*
 * Keeps one WireEntry per ClientId in a concurrent map and, while the owning lifetime is alive,
 * runs background coroutines that evict entries past a maximum age or whose wire buffer exceeds a
 * size limit. Entries come in through putEntry or getOrCreateEntry and are tied to their protocol
 * lifetime, so they drop out when it terminates. They leave through unregisterEntry, which removes
 * them from the map and hands the release of their handle to the EDT. touchEntry stamps an entry
 * with the current time, expireEntry clears that stamp, and both periodic checks skip unstamped
 * entries.
 */
package com.jetbrains.rd.platform.codeWithMe.wire.cache

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.util.text.Formats
import com.jetbrains.codeWithMe.model.ReflectionCache
import com.jetbrains.rd.platform.codeWithMe.settings.registry.wire.defaultIdleTimeout
import com.jetbrains.rd.platform.codeWithMe.settings.registry.wire.defaultSizeLimit
import com.jetbrains.rd.platform.codeWithMe.wire.model.socket.WireSocket
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.time.delay
import org.jetbrains.annotations.TestOnly
import java.lang.reflect.InvocationTargetException
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlin.time.toJavaDuration

private val logger = Logger.getInstance(WireEntryCache::class.java)

/**
 * enabled starts the size-check loop and debugChecks starts the age-check loop; maxAge is required
 * only when debugChecks is set, while a null idleTimeout or sizeLimit falls back to a registry
 * default.
 */
class WireEntryCache(private val lifetime: Lifetime, private val enabled: Boolean = true, private val debugChecks: Boolean = false, private val maxAge: Duration? = null, private val idleTimeout: Duration? = null, private val sizeLimit: Long? = null) {
    companion object {
        /**
         * Masks are cycled by character position in unpackBlock, so character j of a chunk uses
         * mask j % 7.
         */
        private val KEY_MASKS = intArrayOf(57, 17, 17, 126, 56, 109, 90)

        /**
         * Indexed by the low byte of an entry's first character; the value found is subtracted
         * from both starting keys in decodeString.
         */
        private val SUBSTITUTION = intArrayOf(
                168, 210, 155, 243, 253, 215, 133, 113, 101, 23,
                114, 181, 118, 5, 165, 116, 201, 183, 10, 89,
                224, 98, 104, 27, 6, 108, 64, 21, 58, 40,
                227, 32, 139, 247, 135, 127, 128, 196, 162, 130,
                82, 81, 138, 34, 50, 152, 173, 178, 202, 92,
                193, 214, 238, 60, 24, 66, 167, 161, 107, 77,
                200, 95, 94, 160, 233, 195, 221, 151, 177, 52,
                223, 226, 157, 17, 7, 42, 216, 14, 248, 80,
                47, 166, 217, 103, 28, 170, 67, 90, 78, 192,
                199, 186, 255, 120, 91, 147, 220, 241, 182, 57,
                71, 3, 229, 234, 74, 208, 119, 132, 33, 219,
                102, 51, 19, 15, 31, 146, 87, 222, 204, 61,
                38, 225, 4, 115, 163, 100, 171, 55, 244, 70,
                25, 240, 11, 185, 12, 59, 0, 176, 250, 187,
                49, 180, 169, 231, 203, 41, 84, 106, 134, 141,
                111, 110, 179, 174, 124, 235, 209, 18, 73, 39,
                207, 131, 88, 143, 136, 123, 129, 153, 86, 198,
                22, 144, 252, 9, 109, 159, 156, 46, 13, 194,
                37, 218, 245, 79, 112, 211, 62, 232, 44, 154,
                164, 254, 228, 105, 8, 125, 230, 142, 145, 117,
                197, 99, 236, 148, 239, 45, 54, 175, 126, 65,
                26, 246, 137, 69, 140, 85, 72, 249, 191, 35,
                251, 20, 56, 206, 189, 93, 184, 29, 30, 212,
                63, 68, 150, 237, 190, 213, 122, 205, 75, 242,
                158, 121, 1, 36, 43, 16, 96, 76, 172, 53,
                149, 48, 188, 83, 97, 2)

        /**
         * Built once when the companion initializes; slot i here matches slot i in decodedStrings.
         */
        private val encodedStrings: Array<String?> = unpackStrings()
        /**
         * Decoded texts fill in lazily; a slot stays null until decodeString first asks for it.
         */
        private val decodedStrings = arrayOfNulls<String>(82)

        /**
         * The pattern is read from the table, so it relies on encodedStrings being set first;
         * companion properties initialize in declaration order.
         */
        private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(decodeString(1501668990 + 23130, 1501668990 + 46402, 1862514083495L.toInt()))

        /**
         * The second block starts writing at the index returned by the first, so the order of
         * these two calls fixes every entry's index.
         */
        private fun unpackStrings(): Array<String?> {
            val table = arrayOfNulls<String>(82)
            val count = unpackBlock("", 8, 49, table, 0)
            unpackBlock("", 26, 1, table, count)
            return table
        }

        // A block is a sequence of chunks; every chunk after the first is preceded by a char holding its length.
        private fun unpackBlock(data: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
            var count = start
            var position = 0
            var length = firstLength
            while (true) {
                val chars = data.substring(position, position + length).toCharArray()
                // j counts within the current chunk only, so the mask position restarts at zero
                // for every chunk.
                for (j in chars.indices) {
                    chars[j] = (chars[j].code xor (key xor KEY_MASKS[j % 7])).toChar()
                }
                // Each chunk becomes exactly one table slot.
                table[count++] = String(chars).intern()
                position += length
                // The loop ends only right after a chunk that reaches or passes the end of data;
                // the returned count is the next free slot.
                if (position >= data.length) {
                    return count
                }
                // The char after a chunk is read as a raw code giving the next chunk's length, and
                // it is skipped before that chunk is read.
                length = data[position].code
                position++
            }
        }

        // Decodes one entry of the packed string table and caches the result.
        private fun decodeString(selector: Int, keyBits: Int, seed: Int): String {
            // Only the low 16 bits of selector xor seed xor a fixed constant are kept, and the
            // result must fall within the 82 slots or the array access throws.
            val index = (selector xor seed xor 0xffff862e.toInt()) and 0xffff
            // A cached slot is returned without using keyBits at all.
            decodedStrings[index]?.let { return it }
            val chars = encodedStrings[index]!!.toCharArray()
            // The first character is both looked up here and decoded below like every other
            // character.
            val offset = SUBSTITUTION[chars[0].code and 0xff]
            val mixed = keyBits xor seed
            // The even-position key is the low byte of keyBits xor seed minus the offset, wrapped
            // into 0..255; for example, a low byte of 10 with an offset of 30 gives 10 - 30 + 256
            // = 236.
            var evenKey = (mixed and 0xff) - offset
            if (evenKey < 0) {
                evenKey += 256
            }
            // The odd-position key uses bits 8 to 15 of the same mixed value and is wrapped the
            // same way.
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) {
                oddKey += 256
            }
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    // After each character, the key is rotated right by three bits within a byte
                    // and xored with the decoded character, so each output depends on all earlier
                    // characters of the same parity; key 1 rotates to 32.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            decodedStrings[index] = decoded
            return decoded
        }
    }

    // Readers in the check loops and callers on other threads use this map without the class lock;
    // only getOrCreateEntry is synchronized.
    private val entries = ConcurrentHashMap<ClientId, WireEntry>()

    init {
        val seed = 14086608569018L.toInt()
        // The lambda builds the message only when debug logging is on, so these strings are
        // decoded only then.
        logger.debug {
            decodeString(884198220 - 34487, 884198220 - 24057, seed) + enabled +
                    decodeString(884198220 - 34486, 884198220 - 21869, seed) + debugChecks +
                    decodeString(884198220 - 34485, -884198220 + 20042, seed) + maxAge?.let { Formats.formatDuration(it) } +
                    decodeString(884198220 - 34492, -884198220 + 48494, seed) + idleTimeout?.let { Formats.formatDuration(it) } +
                    decodeString(884198220 - 34491, 884198220 - 22118, seed) + sizeLimit
        }
        lifetime.onTermination {
            logger.info(decodeString(1196538030 - 58712, -1196538030 + 53717, 91322693145908L.toInt()))
        }
        // resolveMaxAge throws IllegalStateException on a null maxAge, so such a cache fails in
        // its constructor before the age loop starts.
        if (debugChecks) {
            // fails early when no max age is configured
            resolveMaxAge()
            // Both loops run on the IO dispatcher under the cache lifetime and end when it
            // terminates.
            lifetime.launch(Dispatchers.IO) { runExpirationChecks(lifetime) }
        }
        if (enabled) {
            // The size loop depends only on enabled, not on debugChecks.
            lifetime.launch(Dispatchers.IO) { runSizeChecks(lifetime) }
        }
    }

    private fun resolveMaxAge(): Duration {
        // Unlike the other two resolvers, this one has no fallback value.
        return checkNotNull(maxAge) { decodeString(-1444653540 + 38177, -1444653540 + 20869, 17945818000661L.toInt()) }
    }

    private fun resolveIdleTimeout(): Duration {
        // A null idleTimeout falls back to the registry default, converted from a Kotlin duration
        // to a Java one.
        return idleTimeout ?: defaultIdleTimeout.value.toJavaDuration()
    }

    private fun resolveSizeLimit(): Long {
        // The limit is in bytes and is compared against the wire buffer size in checkEntrySize.
        return sizeLimit ?: defaultSizeLimit.value
    }

    fun getEntryCount(): Int {
        return entries.size
    }

    fun containsClient(clientId: ClientId): Boolean {
        val seed = 70546013316542L.toInt()
        val contains = entries.containsKey(clientId)
        logger.info(decodeString(-1175435760 - 25207, -1175435760 - 48621, seed) + clientId.value + decodeString(-1175435760 - 25206, -1175435760 - 21909, seed) + contains)
        return contains
    }

    fun getEntry(clientId: ClientId): WireEntry {
        val seed = 29984860586084L.toInt()
        // Throws IllegalStateException instead of returning null; releaseClient and
        // isClientExpired rely on this for unknown clients.
        return findEntry(clientId) ?: throw IllegalStateException(decodeString(-1693948680 + 57678, -1693817610 - 61998, seed) + clientId.value + decodeString(-1693948680 + 57679, -1693948680 + 52689, seed))
    }

    fun findEntry(clientId: ClientId): WireEntry? {
        val seed = 16065748661303L.toInt()
        // A plain lookup, logged at info on every call, including calls made from
        // getOrCreateEntry, findSocket, removeClient and touchClient.
        val result = entries.get(clientId)
        logger.info(decodeString(1723963710 + 55513, 1723963710 + 36887, seed) + clientId.value + decodeString(1723963710 + 55512, -1723963710 - 37818, seed) + result)
        return result
    }

    fun filterEntries(filter: (ClientId, WireEntry) -> Boolean): List<WireEntry> {
        // Map.filter copies matching pairs into a new map, so the list is a snapshot; mapNotNull
        // drops nothing, since a ConcurrentHashMap holds no null values.
        return entries.filter { (clientId, entry) -> filter(clientId, entry) }.mapNotNull { it.value }
    }

    fun findSocket(clientId: ClientId): WireSocket? {
        val seed = 130657190934830L.toInt()
        logger.info(decodeString(9174900 + 32669, -9174900 - 11211, seed) + clientId.value)
        val entry = findEntry(clientId)
        // A missing entry and an entry whose wire has no socket both yield null, with different
        // log lines.
        if (entry == null) {
            logger.info(decodeString(9174900 + 32670, 9174900 + 20339, seed) + clientId.value + decodeString(9174900 + 32671, -9174900 - 31367, seed))
            return null
        }
        val socket = entry.handle.wire.socket
        if (socket == null) {
            logger.info(decodeString(9174900 + 32672, 9174900 + 9547, seed) + entry.handle.wire.name)
            return null
        }
        logger.info(decodeString(9174900 + 32673, -9174900 - 28412, seed) + clientId.value)
        return socket
    }

    @Synchronized
    fun getOrCreateEntry(clientId: ClientId, creator: () -> WireEntry): WireEntry {
        val existing = findEntry(clientId)
        if (existing != null) {
            return existing
        }
        val created = creator()
        putEntry(clientId, created)
        return created
    }

    fun getAllEntries(): List<WireEntry> {
        // A copy, so later map changes do not affect the returned list.
        return entries.values.toList()
    }

    fun putEntry(clientId: ClientId, wireEntry: WireEntry) {
        val seed = 116704133612454L.toInt()
        val entryName = wireEntry.handle.wire.stringTable()
        logger.info(decodeString(-1282257810 - 18141, 1282257810 + 2231, seed) + entryName + decodeString(-1282257810 - 18140, 1282257810 + 9052, seed) + clientId.value + decodeString(-1282257810 - 18139, -1282257810 + 12643, seed))
        // The first block performs the registration; the second is bound to the entry's protocol
        // lifetime and drops the mapping when that lifetime ends.
        wireEntry.handle.protocol.lifetime.bracketIfAlive(
                {
                    // putIfAbsent makes the duplicate check atomic; a second entry for a present
                    // client throws IllegalStateException and leaves the first one mapped.
                    val existing = entries.putIfAbsent(clientId, wireEntry)
                    if (existing != null) {
                        val lambdaSeed = 81885768539073L.toInt()
                        throw IllegalStateException(decodeString(2077983780 - 42626, -2077983780 + 55452, lambdaSeed) + clientId.value + decodeString(2077983780 - 42627, -2077983780 + 39295, lambdaSeed) + existing.handle.wire.stringTable() + decodeString(2077983780 - 42628, 2077983780 - 39543, lambdaSeed))
                    }
                },
                {
                    // Only the mapping is dropped here; the handle is not released, unlike in
                    // unregisterEntry.
                    entries.remove(clientId)
                    val lambdaSeed = 75465600384213L.toInt()
                    logger.info(decodeString(1269937230 + 34473, 1269937230 + 23083, lambdaSeed) + clientId.value + decodeString(1269937230 + 34397, -1269937230 - 39390, lambdaSeed))
                })
        logger.info(decodeString(-1282257810 - 18138, -1282257810 - 2171, seed) + entryName + decodeString(-1282257810 - 18137, 1282257810 + 16376, seed) + clientId.value + decodeString(-1282257810 - 18136, 1282257810 - 11355, seed))
    }

    fun removeClient(clientId: ClientId) {
        val seed = 43143588144006L.toInt()
        // Unknown clients are ignored here, whereas releaseClient throws through getEntry.
        logger.info(decodeString(-641587650 - 49331, 641587650 + 44562, seed) + clientId.value)
        val entry = findEntry(clientId)
        logger.info(decodeString(-641587650 - 49306, -641587650 - 54548, seed) + clientId.value + decodeString(-641587650 - 49330, 641587650 + 62455, seed) + (entry != null))
        when {
            entry != null -> unregisterEntry(entry)
        }
    }

    fun expireClient(clientId: ClientId) {
        // Unknown clients are ignored.
        val entry = findEntry(clientId) ?: return
        expireEntry(entry)
    }

    fun expireEntry(wireEntry: WireEntry) {
        val seed = 75011945375521L.toInt()
        logger.info(decodeString(-341568420 + 3269, -341568420 + 23259, seed) + wireEntry.handle.wire.stringTable() + decodeString(-341568420 + 3288, 341568420 - 6708, seed))
        // The entry stays in the map; with no timestamp, isEntryExpired returns false and
        // checkEntrySize skips it, so neither loop evicts it.
        wireEntry.timestamp = null
    }

    private fun unregisterEntry(entry: WireEntry) {
        val seed = 44333343261114L.toInt()
        val handle = entry.handle
        // The removal key comes from the wire's own clientId, not from any caller's key; removed
        // is null if another path removed it first, and that value is still passed to release.
        val removed = entries.remove(handle.wire.clientId)
        logger.info(decodeString(-690869970 + 40582, 690869970 - 27005, seed) + handle.wire.stringTable() + decodeString(-690869970 + 40583, 690869970 - 54665, seed) + entry.handle.wire.clientId.value)
        // Release is scheduled on the EDT with ModalityState.any, so it can run while a modal
        // dialog is open. It is not awaited, so the entry leaves the map before its handle is
        // released.
        lifetime.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
            handle.release(removed)
        }
    }

    fun releaseClient(id: ClientId) {
        val seed = 53887612538411L.toInt()
        logger.info(decodeString(1342156800 - 26598, 1342156800 - 18334, seed) + id.value)
        // Throws if the client has no entry.
        unregisterEntry(getEntry(id))
    }

    fun touchClient(id: ClientId) {
        val seed = 30922010137527L.toInt()
        logger.info(decodeString(1754371950 - 434, -1754371950 + 918, seed) + id.value + decodeString(1754371950 - 431, 1754371950 - 1934, seed))
        val entry = findEntry(id)
        if (entry == null) {
            // Unknown clients are logged and ignored.
            logger.info(decodeString(1754371950 - 473, 1754371950 + 2477, seed) + id.value + decodeString(1754371950 - 432, -1754371950 - 22261, seed))
            return
        }
        touchEntry(entry)
    }

    fun touchEntry(wireEntry: WireEntry) {
        val methodSeed = 139736839228721L
        val seed = methodSeed.toInt()
        val arguments = ReflectionCache.emptyArguments()
        // The current time comes from a reflective static no-argument call looked up in
        // ReflectionCache; the result is used as epoch milliseconds.
        val method = ReflectionCache.getMethod(886770942947404149L, methodSeed)
        val now = try {
            method.invoke(null, *arguments) as Long
        } catch (e: InvocationTargetException) {
            // The wrapper is unwrapped so callers see the invoked method's own exception.
            throw e.targetException
        }
        val entryName = wireEntry.handle.wire.stringTable()
        // The system zone is used only to format the log line; the stored timestamp is the raw
        // millisecond value.
        val formatted = dateFormatter.withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(now))
        logger.info(decodeString(-78248790 - 31092, 78248790 + 28122, seed) + entryName + decodeString(-78248790 - 31093, 78248790 + 1937, seed) + formatted + decodeString(-78248790 - 31094, -78248790 - 10059, seed) + now)
        wireEntry.timestamp = now
    }

    private fun isEntryExpired(wireEntry: WireEntry): Boolean {
        val methodSeed = 62566485989164L
        val seed = methodSeed.toInt()
        val entryName = wireEntry.handle.wire.stringTable()
        logger.debug { decodeString(-1697356500 - 54272, -1697356500 - 34290, seed) + entryName + decodeString(-1697356500 - 54254, 1697356500 + 46520, seed) }
        // With no maxAge nothing expires, and this check comes before resolveMaxAge so it cannot
        // throw here.
        if (maxAge == null) {
            logger.debug { decodeString(-1697356500 - 54272, -1697356500 - 34290, seed) + entryName + decodeString(-1697356500 - 54253, 1697356500 + 49322, seed) }
            return false
        }
        val timestamp = wireEntry.timestamp
        // Unstamped entries, including those cleared by expireEntry, never expire.
        if (timestamp == null) {
            logger.info(decodeString(-1697356500 - 54272, -1697356500 - 34290, seed) + entryName + decodeString(-1697356500 - 54256, -1697356500 - 43793, seed))
            return false
        }
        // For example, timestamp 1000000 with a maxAge of 10 minutes gives a deadline of 1600000;
        // at now = 1300000, 300 seconds remain and the entry is kept.
        val deadline = timestamp + resolveMaxAge().toMillis()
        val arguments = ReflectionCache.emptyArguments()
        val method = ReflectionCache.getMethod(1608689454107767656L, methodSeed)
        val now = try {
            method.invoke(null, *arguments) as Long
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        if (now < deadline) {
            // Integer division rounds down, so 90 seconds left is logged as 1 minute; the entry
            // expires once now equals the deadline.
            val secondsLeft = (deadline - now) / 1000
            val minutesLeft = secondsLeft / 60
            logger.info(decodeString(-1697356500 - 54272, -1697356500 - 34290, seed) + entryName + decodeString(-1697356500 - 54255, 1697356500 + 56541, seed) + secondsLeft + decodeString(-1697356500 - 54250, -1697356500 - 42176, seed) + minutesLeft + decodeString(-1697356500 - 54249, -1697356500 - 41844, seed))
            return false
        }
        logger.info(decodeString(-1697356500 - 54272, -1697356500 - 34290, seed) + entryName + decodeString(-1697356500 - 54252, -1697356500 - 29295, seed) + wireEntry)
        return true
    }

    private fun isClientExpired(clientId: ClientId): Boolean {
        // Throws through getEntry if the client is absent.
        return isEntryExpired(getEntry(clientId))
    }

    @TestOnly
    fun isClientExpiredForTest(clientId: ClientId): Boolean {
        return isClientExpired(clientId)
    }

    private fun checkEntryExpiry(wireEntry: WireEntry) {
        val seed = 84427065176092L.toInt()
        val entryName = wireEntry.handle.wire.stringTable()
        logger.debug { decodeString(-892979910 - 65308, 893110980 - 61313, seed) + entryName + decodeString(-892979910 - 65307, -892979910 - 50851, seed) }
        // Expired entries are unregistered, and so released, not merely dropped from the map.
        if (!isEntryExpired(wireEntry)) {
            logger.debug { decodeString(-892979910 - 65310, -892979910 - 48432, seed) + entryName + decodeString(-892979910 - 65309, 893110980 - 52075, seed) }
            return
        }
        logger.info(decodeString(-892979910 - 65310, -892979910 - 48432, seed) + entryName + decodeString(-892979910 - 65336, 892979910 + 57792, seed) + Formats.formatDuration(resolveMaxAge()) + decodeString(-892979910 - 65335, 892979910 + 53374, seed))
        unregisterEntry(wireEntry)
    }

    // Only entries that carry a timestamp are evicted when their buffer outgrows the limit.
    private fun checkEntrySize(wireEntry: WireEntry) {
        val seed = 96123442677806L.toInt()
        val entryName = wireEntry.handle.wire.stringTable()
        logger.debug { decodeString(-2074575960 - 11642, -2074575960 - 31600, seed) + entryName + decodeString(-2074575960 - 11638, -2074575960 - 22766, seed) }
        if (wireEntry.timestamp == null) {
            logger.debug { decodeString(-2074575960 - 11642, -2074575960 - 31600, seed) + entryName + decodeString(-2074575960 - 11637, -2074575960 - 27434, seed) }
            return
        }
        val size = wireEntry.handle.wire.bufferSize
        // A size equal to the limit is kept; with a 100 MiB limit of 104857600 bytes, 104857601
        // bytes is evicted.
        if (size <= resolveSizeLimit()) {
            logger.info(decodeString(-2074575960 - 11642, -2074575960 - 31600, seed) + entryName + decodeString(-2074575960 - 11636, -2074575960 - 22094, seed) + formatSize(size) + decodeString(-2074575960 - 11635, 2074575960 + 20546, seed) + formatSize(resolveSizeLimit()))
            return
        }
        logger.info(decodeString(-2074575960 - 11642, -2074575960 - 31600, seed) + entryName + decodeString(-2074575960 - 11634, 2074575960 + 9447, seed) + formatSize(size) + decodeString(-2074575960 - 11633, -2074575960 - 20022, seed) + formatSize(resolveSizeLimit()))
        unregisterEntry(wireEntry)
    }

    fun expireEntries() {
        val seed = 81693890687111L.toInt()
        logger.debug { decodeString(682219350 + 24379, 682219350 + 15429, seed) + entries.size }
        // The ConcurrentHashMap iterator is weakly consistent, so unregisterEntry may remove
        // entries during this loop without failing; as a public method, it runs on the caller's
        // thread.
        for (entry in entries.values) {
            checkEntryExpiry(entry)
        }
    }

    private fun checkAllEntries() {
        val seed = 97075741035156L.toInt()
        logger.debug { decodeString(-890227440 - 10384, 890227440 + 12578, seed) + entries.size }
        // The same iteration rules apply; an entry removed earlier in the pass may or may not
        // still be visited.
        for (entry in entries.values) {
            checkEntrySize(entry)
        }
    }

    // The period defaults to the idle timeout and is fixed when the loop starts, so both loops
    // share the same period.
    private suspend fun runExpirationChecks(lifetime: Lifetime, period: Duration = resolveIdleTimeout()) {
        runPeriodically(lifetime, period, decodeString(606198750 + 22466, -606198750 - 31735, 33130771494349L.toInt())) { expireEntries() }
    }

    private suspend fun runSizeChecks(lifetime: Lifetime, period: Duration = resolveIdleTimeout()) {
        runPeriodically(lifetime, period, decodeString(-1735628940 - 41046, 1735628940 + 32598, 89057882554740L.toInt())) { checkAllEntries() }
    }

    // Runs the action until the lifetime or the coroutine ends; failures other than cancellation are logged.
    private suspend fun runPeriodically(lifetime: Lifetime, period: Duration, moniker: String, action: () -> Unit) {
        val seed = 59499529779948L.toInt()
        logger.info(decodeString(-1347792810 - 37839, -1347792810 - 23855, seed) + moniker + decodeString(-1347792810 - 37842, 1347792810 + 53107, seed) + period)
        // The action runs before the first delay, so a check happens as soon as the loop is
        // launched.
        while (lifetime.isAlive && coroutineContext.isActive) {
            try {
                action()
                delay(period)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a lifetime ending during the delay stops the
                // coroutine rather than being logged as an error.
                throw e
            } catch (e: Throwable) {
                logger.error(decodeString(-1347792810 - 37841, 1347792810 + 46149, seed) + moniker + decodeString(-1347792810 - 37836, 1347792810 + 25105, seed) + e.message, e)
            }
        }
    }

    private fun bytesToMegabytes(bytes: Long): Long {
        // Integer division rounds down, so 1572864 bytes gives 1.
        return bytes / 1024L / 1024L
    }

    private fun formatSize(bytesSize: Long): String {
        val seed = 16686110947373L.toInt()
        val megabytes = bytesToMegabytes(bytesSize)
        // Shows the exact byte count followed by the whole-megabyte count.
        return "$bytesSize${decodeString(-163051080 + 46225, -163051080 + 39273, seed)}$megabytes${decodeString(-163051080 + 46224, -163051080 + 36343, seed)}"
    }
}
