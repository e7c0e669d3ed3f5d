/*
 * Runs a periodic watchdog for one LuxComponentAdapter that notices when the adapter holds
 * collected draw operations but no flush has been reported for longer than a configured interval.
 * notifyFlush stamps the time of the latest flush, and inspect, rescheduled on the alarm's pooled
 * thread, compares that stamp with the current time. When the check fires, inspect reads Swing
 * painting state through reflection, logs it, optionally resets that state, and can ask the EDT
 * for a repaint. Settings come from system properties read once when the companion object
 * initialises.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.util

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.time.Instant
import javax.swing.JRootPane
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Requests run on a pooled thread, and the alarm is tied to adapter.disposable, so disposing the
 * adapter cancels pending inspections.
 */
internal class LuxFlushAwareAlarm(private val adapter: LuxComponentAdapter) :
  Alarm(Alarm.ThreadToUse.POOLED_THREAD, adapter.disposable) {
  /**
   * Starts at construction, so the first inspection measures from creation when no flush has been
   * reported yet.
   */
  private var lastFlushTime = Instant.now()

  init {
    // Scheduling starts only here, so with debug logging off or the feature disabled, no
    // inspection ever runs; the first check waits 2,000 ms by default.
    if (DEBUG && flushAwareEnabled) {
      addRequest({ inspect() }, flushAwareFirstFlushDelayMs)
    }
  }

  /**
   * Each reported flush restarts the quiet period that inspect measures.
   */
  fun notifyFlush() {
    lastFlushTime = Instant.now()
  }

  @Suppress("UNCHECKED_CAST")
  private fun inspect() {
    // For example, a last flush 350 ms ago against the default 100 ms interval passes the check
    // below if draw operations are pending.
    val interval = Instant.now().toEpochMilli() - lastFlushTime.toEpochMilli()
    val drawOpsCollected = adapter.drawOperationsCollected()

    // only a bound adapter with pending draw operations and no flush for longer than the interval is inspected
    if (adapter.isBound && drawOpsCollected > 0 && interval > flushAwareIntervalMs) {
      val window = adapter.window
      // The cast throws if the window is null or not a RootPaneContainer, which ends this run
      // before the reschedule at the bottom.
      window as RootPaneContainer
      val repaintManager = RepaintManager.currentManager(window)!!

      val managerPropertyName = decryptString(-409835218, -409830271, INSPECT_STRING_SEED)
      val managerProperty = repaintManager::class.memberProperties
        .firstOrNull { it.name == managerPropertyName } as? KProperty1<RepaintManager, Any?>
      managerProperty?.isAccessible = true
      // Reads a repaint manager property found by name through reflection; the !! throws when the
      // property is missing or holds null.
      val propertyValueClassName = managerProperty?.get(repaintManager)!!.javaClass.name.split("").last()

      // These values are captured before any recovery step, so both the log message and the
      // recovery branches see the state as it was on detection.
      val bufferStrategy = window.bufferStrategy

      val isVsyncRequested = SwingUtilities3.isVsyncRequested(window)

      val rootPaneFlag =
        window.rootPane?.let { rootPane ->
          val rootPanePropertyName = decryptString(-409835224, -409839925, INSPECT_STRING_SEED)
          val rootPaneProperty = rootPane::class.memberProperties
            .firstOrNull { it.name == rootPanePropertyName } as? KProperty1<JRootPane, Any?>
          rootPaneProperty?.isAccessible = true
          (rootPaneProperty?.get(rootPane) as? Boolean) == true
        }
        ?: false

      // The warning interleaves fixed text with the measured interval, draw operation count and
      // captured painting state, and trims indentation from the whole string.
      if (flushAwareInformEnabled) {
        // the extra note is only part of the message when force flush is enabled
        val forcedString = if (flushAwareForceFlush) decryptString(-409835223, 409857629, INSPECT_STRING_SEED)
        else ""

        val msg = (decryptString(-409835222, 409835453, INSPECT_STRING_SEED) + interval +
                   decryptString(-409835221, -409861321, INSPECT_STRING_SEED) + drawOpsCollected +
                   decryptString(-409835228, 409838148, INSPECT_STRING_SEED) + forcedString +
                   decryptString(-409835227, -409837003, INSPECT_STRING_SEED) + propertyValueClassName +
                   decryptString(-409835226, -409834630, INSPECT_STRING_SEED) + bufferStrategy +
                   decryptString(-409835225, -409851915, INSPECT_STRING_SEED) + isVsyncRequested +
                   decryptString(-409835232, -409837137, INSPECT_STRING_SEED) + rootPaneFlag +
                   decryptString(-409835231, -409845192, INSPECT_STRING_SEED)).trimIndent()
        logger.warn(msg)
      }

      if (flushAwareAutoRecovery) {
        logger.info(decryptString(-409835230, 409851534, INSPECT_STRING_SEED))
        logger.info(decryptString(-409835229, -409830317, INSPECT_STRING_SEED))
        // Only when the captured class name differs from the expected one is a new instance, built
        // through an accessible no-arg constructor, written into a repaint manager field.
        if (propertyValueClassName != decryptString(-409835204, 409834729, INSPECT_STRING_SEED)) {
          logger.info(decryptString(-409835203, -409845712, INSPECT_STRING_SEED))
          Class.forName(decryptString(-409835202, -409842084, INSPECT_STRING_SEED)).getDeclaredConstructor()
            .also { it.isAccessible = true }
            .newInstance()
            .also {
              repaintManager.setField(decryptString(-409835201, 409839253, INSPECT_STRING_SEED), it)
            }
        }

        // Each recovery step logs first and then acts only if the value captured earlier shows the
        // state is missing.
        logger.info(decryptString(-409835208, 409839676, INSPECT_STRING_SEED))
        if (bufferStrategy == null) {
          logger.info(decryptString(-409835207, -409859604, INSPECT_STRING_SEED))
          // Creates a two-buffer strategy for the window.
          window.createBufferStrategy(2)
        }

        logger.info(decryptString(-409835206, -409838274, INSPECT_STRING_SEED))
        if (!isVsyncRequested) {
          logger.info(decryptString(-409835205, 409841531, INSPECT_STRING_SEED))
          SwingUtilities3.setVsyncRequested(window, true)
        }

        logger.info(decryptString(-409835212, -409861458, INSPECT_STRING_SEED))
        if (!rootPaneFlag) {
          logger.info(decryptString(-409835211, -409838359, INSPECT_STRING_SEED))
          val rootPane = window.rootPane
          rootPane.setField(decryptString(-409835209, -409853331, INSPECT_STRING_SEED), true)
        }
      }

      // The repaint runs on the EDT with any modality, so an open modal dialog does not hold it
      // back, and it carries the current client id.
      if (flushAwareForceFlush) {
        adapter.lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement() + ClientId.coroutineContext()) {
          adapter.window?.repaint()
        }
      }
    }

    // The loop ends once the alarm is disposed; otherwise the next check follows after the
    // interval, whether or not this run found anything.
    if (!isDisposed) {
      addRequest({ inspect() }, flushAwareIntervalMs)
    }
  }

  companion object {
    // seeds mixed into the string keys of the static initialisation and of inspect()
    private const val STATIC_STRING_SEED = -1178131611
    private const val INSPECT_STRING_SEED = -409839318

    // per-position mask for unpacking the packed string table
    private val STRING_SEGMENT_MASK = intArrayOf(118, 110, 40, 17, 58, 114, 44)

    // key offset chosen by the first character of a packed string
    private val STRING_KEY_TABLE = intArrayOf(
      142, 139, 76, 38, 4, 6, 70, 173, 31, 69,
      154, 151, 214, 207, 15, 218, 83, 231, 87, 73,
      140, 229, 131, 129, 244, 240, 63, 134, 175, 182,
      90, 193, 17, 236, 35, 243, 168, 227, 123, 22,
      162, 254, 216, 45, 80, 205, 82, 99, 10, 169,
      27, 156, 77, 206, 180, 157, 172, 48, 42, 202,
      125, 141, 84, 78, 150, 66, 190, 176, 34, 105,
      127, 3, 39, 212, 19, 196, 102, 166, 219, 57,
      114, 253, 186, 18, 24, 60, 194, 8, 210, 12,
      128, 54, 111, 121, 159, 25, 13, 220, 108, 192,
      104, 201, 23, 96, 29, 228, 145, 248, 86, 124,
      233, 191, 109, 1, 225, 189, 72, 203, 68, 250,
      98, 28, 234, 178, 113, 187, 47, 85, 232, 33,
      223, 171, 247, 120, 110, 224, 53, 122, 100, 226,
      239, 222, 88, 126, 132, 20, 167, 14, 165, 46,
      209, 79, 211, 92, 215, 246, 208, 153, 137, 160,
      40, 21, 181, 199, 26, 161, 217, 174, 67, 146,
      188, 59, 7, 55, 101, 155, 103, 184, 71, 65,
      170, 230, 16, 2, 107, 136, 144, 130, 245, 143,
      252, 44, 163, 149, 242, 238, 221, 37, 49, 164,
      235, 106, 62, 185, 147, 58, 177, 112, 179, 30,
      241, 158, 9, 138, 95, 0, 5, 97, 116, 148,
      213, 118, 89, 237, 74, 200, 119, 94, 50, 11,
      135, 43, 91, 204, 152, 41, 183, 61, 117, 56,
      195, 52, 51, 75, 32, 64, 249, 115, 198, 93,
      255, 133, 197, 36, 81, 251
    )

    /**
     * The companion initialises in textual order, so these two arrays must come before the
     * decryptString calls below, which would otherwise read them while still null.
     */
    private val packedStrings: Array<String?> = unpackStrings()
    private val stringCache = arrayOfNulls<String>(42)

    private val FLUSH_AWARE_ENABLED_KEY = decryptString(-1178135737, 1178119206, STATIC_STRING_SEED)
    private val FLUSH_AWARE_INFORM_KEY = decryptString(-1178135738, 1178123507, STATIC_STRING_SEED)
    private val FLUSH_AWARE_INTERVAL_KEY = decryptString(-1178135739, 1178135414, STATIC_STRING_SEED)
    private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decryptString(-1178135740, -1178132731, STATIC_STRING_SEED)
    private val FLUSH_AWARE_FORCE_FLUSH_KEY = decryptString(-1178135733, 1178123696, STATIC_STRING_SEED)
    private val FLUSH_AWARE_AUTO_RECOVERY = decryptString(-1178135734, 1178138125, STATIC_STRING_SEED)

    /**
     * An unset property gives the default; any value other than "true", ignoring case, gives
     * false.
     */
    private val flushAwareEnabled = (System.getProperty(decryptString(-1178135682, -1178127959, STATIC_STRING_SEED))?.toBoolean() ?: true)
    private val flushAwareInformEnabled = (System.getProperty(decryptString(-1178135683, -1178118992, STATIC_STRING_SEED))?.toBoolean() ?: true)
    /**
     * A value that is not an integer falls back to 100 ms.
     */
    private val flushAwareIntervalMs = System.getProperty(decryptString(-1178135684, 1178136080, STATIC_STRING_SEED))?.toIntOrNull() ?: 100
    private val flushAwareFirstFlushDelayMs = System.getProperty(decryptString(-1178135741, -1178130502, STATIC_STRING_SEED))?.toIntOrNull() ?: 2_000
    private val flushAwareForceFlush = (System.getProperty(decryptString(-1178135742, -1178120055, STATIC_STRING_SEED))?.toBoolean() ?: true)
    private val flushAwareAutoRecovery = (System.getProperty(decryptString(-1178135743, 1178114717, STATIC_STRING_SEED))?.toBoolean() ?: true)
    /**
     * Evaluated once when the companion loads, so changing the log level later neither starts nor
     * stops the watchdog.
     */
    private val logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)
    // the watchdog runs while this class logs at debug level
    private val DEBUG = logger.isDebugEnabled

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(42)
      // The second segment starts at the slot count returned by the first, so entries fill one
      // 42-slot table in order.
      val count = unpackSegment("", 7, 81, strings, 0)
      unpackSegment("", 25, 18, strings, count)
      return strings
    }

    // each entry after the first is preceded by a character holding its length
    private fun unpackSegment(blob: String, firstLength: Int, key: Int, out: Array<String?>, start: Int): Int {
      // Each character is xored with key combined with the mask entry for its position; the mask
      // index restarts at zero for every entry and repeats every seven characters.
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        val chars = blob.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor STRING_SEGMENT_MASK[j % 7])).toChar()
        }
        out[count++] = String(chars).intern()
        pos += length
        if (pos >= blob.length) {
          return count
        }
        // The length character is consumed by pos++, so the next substring starts at the entry
        // itself.
        length = blob[pos].code
        pos++
      }
    }

    private fun decryptString(id: Int, keyBits: Int, seed: Int): String {
      // The low 16 bits of the xor are the slot; any result outside 0 to 41 throws on the array
      // access.
      val index = (id xor seed xor 0x3006) and 0xffff
      stringCache[index]?.let { return it }

      val chars = packedStrings[index]!!.toCharArray()
      // The offset is chosen by the low byte of the still encoded first character, which is then
      // decoded in the loop like the rest.
      val offset = STRING_KEY_TABLE[chars[0].code and 0xff]
      val mixed = keyBits xor seed
      // Subtraction wraps into 0 to 255, for example low byte 10 and offset 30 give -20, then 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      // The second byte of the mixed value gives the starting key for odd positions.
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key rotates right by three within eight bits and is then mixed with the decoded
          // character, for example key 1 becomes 32, and with 'A' (65) becomes 97.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Later calls with the same slot return this string without decoding again.
      stringCache[index] = result
      return result
    }
  }
}
