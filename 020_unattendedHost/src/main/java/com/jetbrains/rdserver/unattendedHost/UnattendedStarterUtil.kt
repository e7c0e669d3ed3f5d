/*
 * Prepares and starts the host's unattended mode. premain decides early whether to override the UI
 * choice for this session and switches the manager into unattended mode. start then applies
 * initial settings through reflected static calls, saves the UI choice on the EDT if premain
 * flagged it, reads port and listen-address options, records restart arguments, initialises the
 * manager and prints its direct link. Log texts, option names and reflected arguments come from a
 * string table that is unpacked when the object is created, decoded on first use and cached.
 * premain must run before start, because only premain sets the flag that start reads.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.logger
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionCache
import com.jetbrains.rdserver.ports.FixedPortConfig
import com.jetbrains.rdserver.ports.PortSpec
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

object UnattendedStarterUtil {

  /**
   * Filled once, when the object is initialised; decryptString picks entries by a computed index.
   */
  private val encryptedStrings: Array<String?> = unpackStrings()
  /**
   * Cache that runs parallel to encryptedStrings, with the same size of 29, so every index that
   * decryptString computes must be below 29.
   */
  private val decryptedStrings = arrayOfNulls<String>(29)

  // Initial key for each string, selected by its first character
  private val stringKeys = intArrayOf(
    114, 181, 65, 146, 167, 85, 141, 39, 50, 139,
    30, 226, 57, 110, 177, 122, 215, 99, 238, 188,
    246, 62, 70, 179, 203, 77, 229, 75, 131, 52,
    128, 89, 221, 225, 1, 217, 104, 113, 8, 254,
    186, 240, 23, 196, 93, 190, 187, 180, 42, 145,
    79, 200, 56, 137, 100, 252, 81, 54, 41, 71,
    19, 0, 233, 218, 235, 17, 245, 175, 247, 108,
    46, 9, 133, 83, 223, 84, 14, 60, 168, 222,
    208, 129, 43, 135, 94, 4, 44, 22, 244, 48,
    64, 78, 27, 147, 231, 95, 31, 58, 199, 66,
    172, 116, 164, 169, 102, 35, 5, 40, 239, 73,
    207, 136, 250, 34, 170, 6, 7, 82, 185, 28,
    224, 134, 92, 132, 189, 211, 163, 194, 201, 49,
    97, 216, 144, 24, 171, 182, 72, 156, 12, 213,
    80, 130, 96, 241, 87, 220, 16, 88, 159, 195,
    61, 155, 63, 38, 255, 142, 105, 153, 119, 232,
    118, 55, 161, 242, 148, 237, 47, 210, 248, 123,
    249, 176, 2, 151, 36, 191, 214, 11, 98, 162,
    20, 25, 68, 152, 51, 165, 120, 149, 112, 26,
    33, 251, 228, 90, 45, 53, 74, 212, 86, 126,
    76, 202, 198, 21, 121, 206, 174, 124, 236, 230,
    106, 29, 209, 150, 154, 13, 109, 157, 15, 67,
    37, 32, 103, 117, 18, 143, 101, 178, 10, 193,
    127, 140, 125, 59, 219, 69, 197, 227, 183, 234,
    173, 158, 243, 192, 204, 3, 91, 138, 184, 115,
    253, 160, 111, 205, 166, 107
  )

  private val logger = logger<UnattendedStarterUtil>()

  /**
   * Set only by premain, when the resolved UI value differs from the current one; read by start to
   * save that value.
   */
  private var needsToStoreNewUiInStart = false

  /**
   * newUi comes from a reflected static call whose string result is converted by
   * toBooleanWithNumerics. If it is null, a missing file under the config directory forces true,
   * while an existing file leaves it null so nothing is overridden.
   */
  internal fun premain() {
    // The seed is used as the reflection lookup key, and its Int truncation as the decode seed;
    // changing it changes which method and strings are resolved.
    val keySeed = 88421879573232L
    var newUi = UnattendedHostManager.toBooleanWithNumerics(
      invokeStatic(-1589703967247454421L, keySeed,
                   decryptString(-1387900230 + 59937, 1387769160 + 58054, keySeed.toInt())) as String?)
    if (newUi != null) {
      logger.info(decryptString(-1387900230 + 59936, -1387900230 + 52975, keySeed.toInt()) + newUi +
                  decryptString(-1387900230 + 59935, 1387900230 - 46846, keySeed.toInt()))
    }
    else {
      val path = PathManager.getConfigDir().resolve(decryptString(-1387900230 + 59934, 1387900230 - 61660, keySeed.toInt()))
      if (!Files.exists(path)) {
        logger.info(decryptString(-1387900230 + 59940, -1387769160 - 58590, keySeed.toInt()))
        newUi = true
      }
    }
    // For example, newUi true while isNewUI is false overrides the UI and sets the flag; newUi
    // true while isNewUI is already true does nothing.
    if (newUi != null && newUi != ExperimentalUI.isNewUI()) {
      NewUiValue.overrideNewUiForOneRemDevSession(newUi)
      needsToStoreNewUiInStart = true
    }
    UnattendedHostManager.getInstance().setUnattendedMode(true)
  }

  /**
   * Makes up to three calls to the same reflected static method, each with two decoded string
   * arguments; the first call happens only when shouldTrustAllProjects holds.
   */
  private fun setupInitialConfiguration() {
    val keySeed = 34743038977954L
    logger.info(decryptString(-1048560000 + 45839, -1048560000 + 20903, keySeed.toInt()))
    if (UnattendedHostManager.shouldTrustAllProjects) {
      invokeStatic(2489456343782956189L, keySeed,
                   decryptString(-1048560000 + 45838, -1048560000 + 33972, keySeed.toInt()),
                   decryptString(-1048560000 + 45825, -1048560000 + 20539, keySeed.toInt()))
    }
    invokeStatic(2489456343782956189L, keySeed,
                 decryptString(-1048560000 + 45824, 1048560000 - 45086, keySeed.toInt()),
                 decryptString(-1048560000 + 45827, 1048560000 - 22366, keySeed.toInt()))
    invokeStatic(2489456343782956189L, keySeed,
                 decryptString(-1048560000 + 45826, -1048560000 + 28129, keySeed.toInt()),
                 decryptString(-1048560000 + 45829, -1048560000 + 17991, keySeed.toInt()))
  }

  /**
   * Strips all arguments not related to remote dev controlled unattended starter
   */
  internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
    val options = buildCommonRemoteModeCliOptions()
    val parser = DefaultParser()

    // With stopAtNonOption set to true, parsing does not fail on unknown tokens; the returned args
    // are what the recognised options did not consume.
    return parser.parse(options, args.toTypedArray(), true).args
  }

  internal suspend fun start(defaultPort: PortSpec, args: List<String>, overrideOptionSet: Options? = null) {
    val keySeed = 88411415771371L

    // Headless hosts get IconManager activated with a null argument before any other setup.
    if (application.isHeadlessEnvironment) {
      IconManager.activate(null)
    }

    setupInitialConfiguration()

    CustomInstallPathHelper.checkPath()

    if (needsToStoreNewUiInStart) {
      // Runs on the EDT with any modality, so a modal dialog cannot block it; it writes back
      // whatever isNewUI now reports.
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
      }
    }

    val parser = DefaultParser()
    val options = overrideOptionSet ?: buildCommonRemoteModeCliOptions()
    // A caller-supplied option set parses with stopAtNonOption false, so an unrecognised option
    // throws instead of being passed through.
    val commandLine = parser.parse(options, args.toTypedArray(), overrideOptionSet == null)

    val optionPort = commandLine.getOptionValue('p')
    // Options are looked up by the short names 'p' and 'l'; when a name is absent, the result is
    // null and falls back to defaultPort or a null address. A non-numeric value throws from toInt.
    // For example, "5990" becomes FixedPortConfig(5990).
    val port = optionPort?.toInt()?.let { FixedPortConfig(it) } ?: defaultPort
    val address = commandLine.getOptionValue('l')?.let { InetAddress.getByName(it) }

    // Restart arguments start with one fixed entry, then add flag/value pairs for the host and
    // then the port, passed as the raw option strings.
    val unattendedArgs = mutableListOf(decryptString(486007560 + 19400, -486007560 - 32083, keySeed.toInt()))
    commandLine.getOptionValue('l')?.let { host ->
      unattendedArgs.addAll(listOf(decryptString(486007560 + 19401, 486007560 + 17570, keySeed.toInt()), host))
    }
    commandLine.getOptionValue('p')?.let {
      unattendedArgs.addAll(listOf(decryptString(486007560 + 19402, 486007560 + 22505, keySeed.toInt()), it))
    }
    Restarter.setMainAppArgs(unattendedArgs)

    UnattendedHostManager.getInstance().initUnattendedMode(address, port)
    // The direct link is expected to exist once initUnattendedMode returns; a null link throws
    // here.
    UnattendedHostManager.getInstance().remoteDevDirectLink()!!.let {
      println(decryptString(486007560 + 19403, 486007560 + 25005, keySeed.toInt()) + it)
      logger.info(decryptString(486007560 + 19404, -486007560 - 34042, keySeed.toInt()) + it)
    }
  }

  @Suppress("SpellCheckingInspection")
  internal fun buildCommonRemoteModeCliOptions(): Options {
    val keySeed = 68993104321587L
    return Options().apply {
      addOption(Option.builder("").longOpt(decryptString(1250276730 + 38036, -1250276730 - 46169, keySeed.toInt()))
                  .desc(decryptString(1250276730 + 38037, 1250276730 + 21188, keySeed.toInt())).hasArg()
                  .argName(decryptString(1250276730 + 38022, -1250276730 - 20655, keySeed.toInt())).build())
      addOption(Option.builder("").longOpt(decryptString(1250276730 + 38023, -1250276730 - 48598, keySeed.toInt()))
                  .desc(decryptString(1250276730 + 38024, 1250276730 + 25492, keySeed.toInt())).hasArg()
                  .argName(decryptString(1250276730 + 38025, 1250276730 + 19673, keySeed.toInt())).build())
    }
  }

  // Calls a static method resolved by ReflectionCache and rethrows the exception thrown by that method
  private fun invokeStatic(methodKey: Long, seed: Long, vararg arguments: Any?): Any? {
    // Arguments are packed before the method lookup, and the packed array is spread into invoke.
    val packed = ReflectionCache.packArguments(*arguments)
    val method = ReflectionCache.getMethod(methodKey, seed)
    try {
      return method.invoke(null, *packed)
    }
    catch (e: InvocationTargetException) {
      // Unwrapping the reflection wrapper lets callers see the exception thrown by the target
      // method itself.
      throw e.targetException
    }
  }

  // Builds the string table from two blobs of chunks; each further chunk is prefixed by its length
  private fun unpackStrings(): Array<String?> {
    // Each chunk fills the next slot in order, so the total number of chunks in both blobs must
    // not exceed 29.
    val table = arrayOfNulls<String>(29)
    var count = 0
    var blob = ""
    var length = blob.length
    var chunkLength = 25
    var position = -1
    var seed = 59
    var secondBlob = false
    while (true) {
      // position starts at -1 and is advanced before each read. This skips the single character
      // that stores the next chunk's length; the first chunk in each blob has a fixed length
      // instead.
      position++
      table[count++] = unpackChunk(blob.substring(position, position + chunkLength), seed)
      position += chunkLength
      if (position < length) {
        chunkLength = blob[position].code
        continue
      }
      // After the first blob runs out, the loop switches once to the second blob and returns when
      // that one runs out too.
      if (secondBlob) {
        return table
      }
      blob = ""
      length = blob.length
      // The second blob starts with a fixed first chunk of length 4 and uses seed 4.
      chunkLength = 4
      position = -1
      seed = 4
      secondBlob = true
    }
  }

  /**
   * XORs each character with the seed XOR a key that cycles through seven values by index mod 7.
   * For example, seed 59 at index 0 gives 59 xor 7 = 60. The result is interned.
   */
  private fun unpackChunk(chunk: String, seed: Int): String {
    val chars = chunk.toCharArray()
    var index = 0
    do {
      val key = when (index % 7) {
        0 -> 7
        1 -> 74
        2 -> 125
        3 -> 45
        4 -> 100
        5 -> 23
        else -> 95
      }
      chars[index] = (chars[index].code xor (seed xor key)).toChar()
      index++
    }
    while (index < chars.size)
    return String(chars).intern()
  }

  private fun decryptString(id: Int, key: Int, seed: Int): String {
    // Only the low 16 bits of the mixed id are used as the table index.
    val index = (id xor seed xor 0xffffd62b.toInt()) and 0xffff
    if (decryptedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first encoded character's low byte selects a shift from stringKeys. That shift is
      // subtracted from the low and the second byte of key xor seed, which gives the starting keys
      // for even and odd positions.
      val shift = stringKeys[chars[0].code and 0xff]
      val mixed = key xor seed
      var evenKey = (mixed and 0xff) - shift
      // Wraps the key into 0..255. For example, a low byte of 10 with a shift of 30 gives -20,
      // then 236.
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
          // Rotates the 8-bit key right by 3 and XORs it with the decoded character. For example,
          // a key of 1 rotates to 32 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Cached, so later calls with the same index return without decoding.
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }
}
