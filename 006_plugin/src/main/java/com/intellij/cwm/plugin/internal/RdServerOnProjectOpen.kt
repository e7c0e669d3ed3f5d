/*
 * Runs on project open and, based on three configured string values, either starts a backend
 * connection on a port or launches a session and writes its join link to a file. The execute
 * method reads the values through a reflectively resolved method, rejects having both a port and a
 * link file, and then follows the port branch or the file branch. The companion holds a one-shot
 * flag shared by every project, the logger, and a lazily filled cache of strings decoded from a
 * substitution table and a two-segment string table. Any failure inside execute is caught and
 * logged at error level instead of being rethrown.
 */
package com.intellij.cwm.plugin.internal

import com.intellij.cwm.plugin.licensing.BackendConnectionService
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.RdCoroutineHost
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionCache
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import com.jetbrains.rdserver.connection.ClientPortHolder
import com.jetbrains.rdserver.connection.LobbyConnector
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.URI
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.path.absolute
import kotlin.io.path.deleteExisting
import kotlin.io.path.exists
import kotlin.io.path.moveTo
import kotlin.io.path.writeText
import kotlinx.coroutines.flow.first

internal class RdServerOnProjectOpen : ProjectActivity {

  /**
   * Called for each opened project, but getAndSet flips initiatedListening before any work. Only
   * the first call gets past it, and the flag is never reset, so a failure here is not retried for
   * a later project.
   */
  override suspend fun execute(project: Project) {
    val key = 136674546719743L
    // stringKey keeps the low 32 bits of key and is mixed into every decryptString call in this
    // method, while getMethod receives the full long.
    val stringKey = key.toInt()
    if(initiatedListening.getAndSet(true)) return
    try {
      Statics.of<ILoggerFactory>(ILoggerFactory::class).push(IdeaRdLoggerFactor)
      RdCoroutineHost.init()
      InplaceRefactoring.setShowBalloonInHeadlessMode(true)

      // The property values are read through a reflectively resolved method
      val portArguments = ReflectionCache.packArguments(decryptString(97435609, -97420503, stringKey))
      // All three lookups pass the same identifiers to getMethod; only the packed argument
      // differs, which is what yields three separate values.
      val portMethod = ReflectionCache.getMethod(-7378149036426708887L, key)
      val listenOnProjectOpenPortValue = try {
        portMethod.invoke(null, *portArguments) as String?
      }
      catch (exception: InvocationTargetException) {
        // Rethrowing the target exception lets the outer catch log the real cause and its message
        // rather than the reflective wrapper.
        throw exception.targetException
      }
      val interfaceArguments = ReflectionCache.packArguments(decryptString(97435608, -97438894, stringKey))
      val interfaceMethod = ReflectionCache.getMethod(-7378149036426708887L, key)
      val listenOnInterfaceValue = try {
        interfaceMethod.invoke(null, *interfaceArguments) as String?
      }
      catch (exception: InvocationTargetException) {
        throw exception.targetException
      }
      val joinLinkFileArguments = ReflectionCache.packArguments(decryptString(97435611, 97419324, stringKey))
      val joinLinkFileMethod = ReflectionCache.getMethod(-7378149036426708887L, key)
      val createSessionJoinLinkFileOnProjectOpenValue = try {
        joinLinkFileMethod.invoke(null, *joinLinkFileArguments) as String?
      }
      catch (exception: InvocationTargetException) {
        throw exception.targetException
      }
      // A value that does not parse as an Int, such as "abc" or "", gives a null port, so the port
      // branch is skipped without a message. A relative file path is resolved against the working
      // directory.
      val port: Int? = listenOnProjectOpenPortValue?.toIntOrNull()
      val joinLinkFilePath = createSessionJoinLinkFileOnProjectOpenValue?.let { Path.of(it).absolute() }
      // Listening on a port and creating a join link file exclude each other
      if (port != null && joinLinkFilePath != null) {
        // error throws IllegalStateException, which the outer catch logs, so neither branch
        // starts.
        error(decryptString(97435610, -97420832, stringKey))
      }

      if (port != null) {
        logger.info("${decryptString(97435613, -97432024, stringKey)}$port${decryptString(97435612, -97435775, stringKey)}$listenOnInterfaceValue")

        // In normal mode the project's BackendConnectionService connects to the given interface,
        // or to a decoded default when none is set. In unattended mode LobbyConnector connects
        // through the application-level connection manager instead.
        if(!UnattendedHostManager.getInstance().isUnattendedMode) {
          BackendConnectionService.getProject(project).connectAsync(listenOnInterfaceValue ?: decryptString(97435601, -97437444, stringKey), port)
        }
        else {
          logger.info("${decryptString(97435615, -97430654, stringKey)}$port${decryptString(97435614, -97446720, stringKey)}$listenOnInterfaceValue")

          // A null interface passes a null hostname to connect; an unresolvable name makes
          // getByName throw UnknownHostException, which ends execute through the outer catch.
          val hostname: InetAddress? = listenOnInterfaceValue?.let { InetAddress.getByName(it) }
          LobbyConnector.instance().connect(project.lifetime,
                                            application.service<UnattendedHostManager>().connectionManager,
                                            hostname,
                                            ClientPortHolder(port),
                                            true,
                                            true)
        }
      }

      // Because port and file are exclusive, a run that took the port branch always returns here.
      if (joinLinkFilePath == null) return
      logger.info("${decryptString(97435600, -97425452, stringKey)}$joinLinkFilePath")
      // An existing file is first moved to a new temp file in the same directory and then deleted,
      // so the old link is gone before the new one is written.
      if(joinLinkFilePath.exists()) {
        logger.info("$joinLinkFilePath${decryptString(97435603, 97439634, stringKey)}")
        val placeToMove: Path = Files.createTempFile(joinLinkFilePath.parent, "", decryptString(97435602, 97425024, stringKey)).absolute()
        joinLinkFilePath.moveTo(placeToMove)
        logger.info("${decryptString(97435607, 97431477, stringKey)}$joinLinkFilePath${decryptString(97435606, -97442779, stringKey)}$placeToMove")
        placeToMove.deleteExisting()
        logger.info("${decryptString(97435593, -97432560, stringKey)}$placeToMove")
      }

      // Suspends until the settings flow emits a configuration that is not Loading. While
      // sharedValue is non-null, the predicate also resets it to an empty string on each emission
      // it checks.
      val currentConfig = service<CodeWithMeSystemSettings>().currentConfig.first {
        val notLoading = it !is LobbyServerConfiguration.Loading
        if (sharedValue != null) setSharedValue("")
        notLoading
      }
      // Only a Public configuration leads to a session. Disabled and Enterprise throw into the
      // outer catch, and Loading cannot arrive here after the filter above.
      when (currentConfig) {
        LobbyServerConfiguration.Disabled -> error(decryptString(97435597, 97440939, stringKey))
        is LobbyServerConfiguration.Enterprise -> error(decryptString(97435596, 97419380, stringKey))
        is LobbyServerConfiguration.Public -> {
          // When the lobby URL is still editable and equals the default, an error is logged and a
          // decoded URL is stored through setLobbyUrlToPropertiesComponent.
          if (currentConfig.url.isEditable && currentConfig.url.serverURL == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
            logger.error(decryptString(97435599, 97439786, stringKey))
            service<CodeWithMeSystemSettings>().setLobbyUrlToPropertiesComponent(URL(decryptString(97435587, 97439225, stringKey)))
          }

          logger.info("${decryptString(97435589, -97450383, stringKey)}${currentConfig.url.serverURL}")
          val sessionJoinLink: URI =
            BackendConnectionService.getProject(project).launchSessionAsync().toCompletableFuture().get(1, TimeUnit.MINUTES)
          logger.info("${decryptString(97435588, 97421815, stringKey)}$sessionJoinLink${decryptString(97435591, -97432620, stringKey)}$joinLinkFilePath")
          // writeText creates or truncates the file using UTF-8; the parent directory must already
          // exist.
          joinLinkFilePath.writeText(sessionJoinLink.toString())
          logger.info("${decryptString(97435641, -97437232, stringKey)}$sessionJoinLink${decryptString(97435640, -97440909, stringKey)}$joinLinkFilePath")
        }
        LobbyServerConfiguration.Loading -> error(decryptString(97435586, 97442269, stringKey))
      }
    }
    catch (exception: Throwable) {
      Logger.getInstance(this::class.java).error("${decryptString(97435643, 97439813, stringKey)}${exception.message}", exception)
    }
  }

  companion object {
    private var sharedValue: String? = ""

    @JvmStatic
    fun setSharedValue(value: String?) {
      sharedValue = value;
    }

    @JvmStatic
    fun getSharedValue(): String? {
      return sharedValue;
    }

    // Substitution table of the string decoder, indexed by the low byte of an entry's first char
    private val cipherTable = intArrayOf(
      103, 122, 137, 175, 77, 54, 32, 31, 126, 33,
      136, 78, 220, 60, 168, 190, 109, 169, 211, 42,
      181, 17, 195, 67, 89, 125, 121, 134, 150, 212,
      10, 132, 4, 2, 164, 153, 84, 145, 247, 214,
      189, 224, 87, 104, 223, 96, 106, 22, 131, 9,
      123, 184, 225, 197, 248, 241, 208, 216, 171, 18,
      142, 27, 117, 147, 39, 151, 210, 183, 177, 119,
      203, 180, 53, 120, 57, 107, 159, 215, 46, 230,
      202, 0, 232, 3, 129, 163, 110, 162, 236, 56,
      51, 130, 93, 244, 116, 59, 237, 71, 233, 65,
      112, 101, 86, 38, 167, 198, 44, 192, 62, 201,
      200, 114, 76, 138, 74, 242, 186, 144, 68, 45,
      64, 222, 178, 246, 48, 16, 235, 227, 61, 156,
      25, 217, 139, 80, 36, 207, 92, 111, 99, 52,
      98, 161, 229, 140, 239, 193, 6, 14, 157, 75,
      253, 91, 152, 81, 35, 250, 182, 24, 176, 228,
      245, 231, 185, 26, 135, 55, 100, 118, 12, 49,
      83, 204, 141, 133, 94, 63, 1, 154, 165, 41,
      172, 82, 73, 254, 218, 213, 102, 85, 188, 238,
      173, 191, 69, 20, 199, 206, 148, 160, 58, 70,
      179, 249, 37, 127, 174, 196, 30, 251, 243, 11,
      50, 255, 66, 29, 149, 15, 13, 97, 194, 88,
      124, 34, 47, 21, 23, 28, 170, 146, 43, 8,
      166, 108, 252, 115, 221, 155, 143, 40, 19, 240,
      7, 187, 113, 72, 95, 158, 128, 219, 105, 205,
      209, 79, 90, 234, 5, 226
    )

    /**
     * Built during class initialisation, before decryptedStrings and the property initialisers
     * below that need it.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Has the same 40 slots as the encoded table; each slot stays null until its first decode and
     * then holds the interned result.
     */
    private val decryptedStrings = arrayOfNulls<String>(40)

    /**
     * These initialisers call decryptString, so they must stay below cipherTable, encryptedStrings
     * and decryptedStrings in declaration order.
     */
    @JvmField
    val listenOnProjectOpenPortProperty : String = decryptString(-1553764564, 1553782469, 53333350107951L.toInt())
    @JvmField
    val listenOnInterfaceProperty : String = decryptString(-1553764561, 1553775982, 53333350107951L.toInt())
    private val createSessionJoinLinkFileOnProjectOpenProperty = decryptString(-1553764562, -1553781367, 53333350107951L.toInt())

    private val logger = Logger.getInstance(RdServerOnProjectOpen::class.java)
    /**
     * Atomic, so concurrent execute calls for several projects let exactly one through.
     */
    private val initiatedListening = AtomicBoolean(false)

    // Splits the two length-prefixed segments into the string table, each piece xor-ed with its segment's key
    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(40)
      var count = 0
      var blob = ""
      // pieceLength holds the first piece's length; after each piece, the char at the current
      // position supplies the next length.
      var pieceLength = 43
      var key = 39
      var secondSegment = false
      // Starting at -1 and incrementing before each read steps over the length char. For example,
      // the first piece covers 0..42 and the char at 43 is the next length.
      var position = -1
      while (true) {
        position++
        val chars = blob.substring(position, position + pieceLength).toCharArray()
        var index = 0
        do {
          // The mask cycles with period 7 and is xor-ed with the segment key. With key 39, index 0
          // uses 39 xor 40 = 15 and index 1 uses 39 xor 2 = 37.
          val mask = when (index % 7) {
            0 -> 40
            1 -> 2
            2 -> 36
            3 -> 1
            4 -> 87
            5 -> 72
            else -> 7
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        // count only grows, so more than 40 pieces across both segments would overflow the table.
        table[count++] = String(chars).intern()
        position += pieceLength
        // At the end of the first segment the loop switches to the second, with initial length 28
        // and key 64; the end of the second segment returns the table.
        if (position < blob.length) {
          pieceLength = blob[position].code
        }
        else if (secondSegment) {
          return table
        }
        else {
          blob = ""
          pieceLength = 28
          key = 64
          secondSegment = true
          position = -1
        }
      }
    }

    // Decodes a table entry on first use and caches the result
    private fun decryptString(selector: Int, seed: Int, key: Int): String {
      // Xors selector, key and 0x2426 and keeps the low 16 bits, so selector 0x2427 with key 0
      // gives index 1. The result must fall within the 40 slots.
      val index = (selector xor key xor 0x2426) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The offset is looked up by the first encoded char before any decoding, so the entry must
        // be non-empty.
        val offset = cipherTable[chars[0].code and 0xff]
        val mixedSeed = seed xor key
        // The even and odd masks start from the low and second bytes of seed xor key, minus the
        // offset and wrapped into 0..255. For example, a byte of 10 with offset 20 gives 10 - 20 +
        // 256 = 246.
        var evenMask = (mixedSeed and 0xff) - offset
        if (evenMask < 0) {
          evenMask += 256
        }
        var oddMask = ((mixedSeed and 0xffff) ushr 8) - offset
        if (oddMask < 0) {
          oddMask += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenMask).toChar()
            // Rotates the mask right by 3 within 8 bits and xors in the decoded char, so a mask of
            // 8 becomes 1 before the xor. Each char depends on all earlier chars of the same
            // parity, so decoding must run in order from position 0.
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Without locking, two first uses at the same time simply compute the same string twice.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
