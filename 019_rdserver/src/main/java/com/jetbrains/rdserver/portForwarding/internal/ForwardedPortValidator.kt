/*
 * Checks a proposed ForwardedPort against the ports already registered and returns a
 * PortForwardingResult for the first problem found, or null when the port is acceptable.
 * validatePort dispatches on the configuration kind. Global and per-client direct ports go to
 * validateDirectPort, per-client reversed ports go to validateReversePort, and exposed ports get
 * only the range check. The direct and reversed checks run in the same order: range, then
 * duplicate, then cycle, and each returns early on its first failure. Error and log message
 * prefixes come from an encoded string table that decryptString decodes on demand and caches in
 * decodedStrings.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

object ForwardedPortValidator {
  // Masks applied to each character of an encoded chunk, by position modulo 7
  private val stringChunkMasks = intArrayOf(103, 86, 5, 67, 95, 73, 72)

  // Start key for decoding, picked by the low byte of an entry's first character
  private val stringKeyTable = intArrayOf(
    13, 133, 26, 102, 73, 254, 242, 128, 93, 64,
    71, 156, 134, 87, 66, 95, 180, 149, 112, 91,
    52, 47, 207, 101, 167, 224, 5, 41, 193, 90,
    161, 29, 228, 231, 220, 195, 4, 240, 226, 230,
    92, 97, 172, 201, 61, 191, 89, 132, 234, 144,
    190, 178, 248, 236, 229, 211, 115, 6, 82, 3,
    210, 24, 15, 143, 105, 30, 119, 108, 203, 100,
    206, 213, 199, 81, 86, 8, 99, 217, 127, 69,
    104, 192, 40, 184, 225, 60, 36, 35, 157, 186,
    238, 110, 219, 165, 255, 232, 53, 44, 45, 137,
    138, 37, 162, 185, 39, 31, 164, 141, 120, 208,
    85, 237, 111, 72, 222, 198, 250, 246, 139, 107,
    96, 54, 17, 158, 103, 252, 204, 174, 243, 154,
    123, 145, 27, 38, 11, 84, 114, 7, 80, 194,
    113, 109, 181, 233, 70, 147, 218, 196, 16, 176,
    150, 65, 117, 166, 148, 79, 32, 249, 28, 216,
    189, 152, 142, 223, 22, 116, 182, 46, 51, 153,
    50, 76, 170, 25, 251, 175, 118, 200, 12, 88,
    34, 131, 235, 122, 124, 55, 209, 121, 58, 9,
    169, 1, 160, 151, 77, 49, 63, 183, 74, 33,
    42, 214, 177, 173, 212, 62, 18, 14, 136, 78,
    253, 187, 179, 2, 23, 57, 129, 126, 247, 48,
    135, 245, 140, 43, 0, 239, 20, 163, 155, 10,
    197, 168, 98, 67, 244, 56, 68, 205, 241, 221,
    227, 94, 125, 202, 159, 83, 215, 130, 59, 171,
    146, 106, 75, 21, 19, 188
  )

  /**
   * Property initializers run in declaration order, so stringChunkMasks is already set when
   * loadStringTable runs here; moving this line above the mask array would break loading.
   */
  private val encodedStrings: Array<String?> = loadStringTable()
  /**
   * This cache has one slot per encoded entry, indexed the same way as encodedStrings, and stays
   * null until decryptString first decodes that slot.
   */
  private val decodedStrings = arrayOfNulls<String>(8)

  private val logger = Logger.getInstance(ForwardedPortValidator::class.java)

  /**
   * ports holds the already forwarded ports and port is the candidate. The first matching branch
   * wins if a configuration satisfies several predicates. An unmatched configuration kind throws
   * IllegalStateException through error(), so any new kind must be added to this when.
   */
  fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
    val seed = 121387882987346L.toInt()
    val configuration = port.configuration
    val error = when {
      configuration.isGlobalForwardedPort -> {
        validateDirectPort(ports, port)
      }
      configuration.isPerClientDirectForwardedPort -> {
        validateDirectPort(ports, port)
      }
      configuration.isPerClientReversedForwardedPort -> {
        validateReversePort(ports, port)
      }
      configuration.isExposedPort -> {
        validateExposedPort(port)
      }
      else -> error(decryptString(-777694848, -777685495, seed) + configuration::class.simpleName)
    }

    // The guard skips building the message when debug logging is off. When it is on, the message
    // is logged for accepted ports too, with the result printed as null.
    if (logger.isDebugEnabled) {
      logger.debug(decryptString(-777694847, 777694741, seed) + error, null)
    }

    return error
  }

  /**
   * This returns null for any number inside PortForwardingConfiguration.validPortsRange. A number
   * outside it, such as one below the range start, yields PortOutOfValidRange carrying both the
   * number and the range.
   */
  fun validatePortInRange(portNumber: Int): PortForwardingResult? {
    val validPortsRange = PortForwardingConfiguration.validPortsRange
    if (portNumber in validPortsRange) return null

    return PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
  }

  private fun validateDirectPort(backendForwardedPorts: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    val seed = 115592586879392L.toInt()
    // validatePort only routes global and per-client direct ports here, so this require fails only
    // if the method is called directly with another kind; the failure is an
    // IllegalArgumentException.
    require(forwardedPort.configuration.isGlobalForwardedPort || forwardedPort.configuration.isPerClientDirectForwardedPort) {
      decryptString(2132021108, 2132020629, seed) + forwardedPort.configuration.javaClass.simpleName
    }

    val portNumber = forwardedPort.targetPortNumber

    validatePortInRange(portNumber)?.let {
      return it
    }

    // Any backend-forwarded port the filter returns for the same target number counts as a
    // duplicate. This check runs before the cycle check, so a duplicate port is reported as
    // PortAlreadyForwarded even if it would also form a cycle.
    if (ForwardedPortsFilter.filterBackendForwardedPorts(backendForwardedPorts, targetPortNumber = portNumber).isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(portNumber)
    }

    if (isBackendCyclicForwarding(backendForwardedPorts, portNumber)) {
      return PortForwardingResult.CyclicForwardingError(portNumber)
    }

    return null
  }

  /**
   * This mirrors validateDirectPort from the frontend side. Duplicates are matched on the
   * counterpart number of frontend-forwarded ports, and cycles are found by
   * isFrontendCyclicForwarding.
   */
  private fun validateReversePort(backendForwardedPorts: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    val seed = 45371359446532L.toInt()
    val isValidForwardedPort = forwardedPort.configuration.isPerClientReversedForwardedPort

    require(isValidForwardedPort) {
      decryptString(-675075887, -675069605, seed) + forwardedPort.configuration.javaClass.simpleName
    }

    val portNumber = forwardedPort.targetPortNumber

    validatePortInRange(portNumber)?.let {
      return it
    }

    if (ForwardedPortsFilter.filterFrontendForwardedPorts(backendForwardedPorts, counterpartPortNumber = portNumber).isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(portNumber)
    }

    if (isFrontendCyclicForwarding(backendForwardedPorts, portNumber)) {
      return PortForwardingResult.CyclicForwardingError(portNumber)
    }

    return null
  }

  private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
    val seed = 128903646267358L.toInt()
    val isValidForwardedPort = forwardedPort.configuration.isExposedPort

    require(isValidForwardedPort) {
      decryptString(-1207195384, -1207200851, seed) + forwardedPort.configuration::class.simpleName
    }

    // Exposed ports get no duplicate or cycle check; only the target number's range is verified.
    return validatePortInRange(forwardedPort.targetPortNumber)
  }

  private fun isCyclicForwarding(backendForwardedPorts: List<ForwardedPort>, portNumber: Int): Boolean {
    if (isBackendCyclicForwarding(backendForwardedPorts, portNumber)) {
      return true
    }

    return isFrontendCyclicForwarding(backendForwardedPorts, portNumber)
  }

  /**
   * The method pairs direct ports targeting portNumber with reversed ports whose counterpart is
   * portNumber. The early returns on an empty list skip the pairing loop, which is quadratic in
   * the two list sizes.
   */
  private fun isBackendCyclicForwarding(backendForwardedPorts: List<ForwardedPort>, portNumber: Int): Boolean {
    val directPorts = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(backendForwardedPorts, PortDirectionType.DIRECT, portNumber)
    if (directPorts.isEmpty()) {
      return false
    }

    val reversePorts = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(backendForwardedPorts, PortDirectionType.REVERSED, portNumber)
    if (reversePorts.isEmpty()) {
      return false
    }

    for (direct in directPorts) {
      for (reverse in reversePorts) {
        if (isPortsCauseCyclicForwarding(direct, reverse)) {
          return true
        }
      }
    }

    return false
  }

  /**
   * The roles are swapped relative to the backend check: direct ports are matched by counterpart
   * number and reversed ports by target number.
   */
  private fun isFrontendCyclicForwarding(backendForwardedPorts: List<ForwardedPort>, portNumber: Int): Boolean {
    val directPorts = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(backendForwardedPorts, PortDirectionType.DIRECT, portNumber)
    if (directPorts.isEmpty()) {
      return false
    }

    val reversePorts = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(backendForwardedPorts, PortDirectionType.REVERSED, portNumber)
    if (reversePorts.isEmpty()) {
      return false
    }

    for (direct in directPorts) {
      for (reverse in reversePorts) {
        if (isPortsCauseCyclicForwarding(direct, reverse)) {
          return true
        }
      }
    }

    return false
  }

  // Two ports form a cycle when the target of each matches the counterpart of the other
  private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean {
    // For example, a direct port with target 8080 and counterpart 3000 plus a reversed port with
    // target 3000 and counterpart 8080 pass both comparisons, so together they form a cycle.
    // Changing either number in one port ends the cycle.
    if (directPort.targetPortNumber != reversePort.counterpartPortNumber) {
      return false
    }

    return directPort.counterpartPortNumber == reversePort.targetPortNumber
  }

  // Splits the encoded data into length-prefixed chunks and unmasks each of them
  private fun loadStringTable(): Array<String?> {
    val table = arrayOfNulls<String>(8)
    var count = 0
    var data = ""
    // chunkKey is combined with the mask for each character's position to undo the chunk's
    // masking. chunkLength holds the length of the next chunk, which is read from the character
    // just after the previous chunk.
    var chunkKey = 60
    var chunkLength = 5
    var position = -1
    var lastPart = false
    while (true) {
      position++
      val chars = data.substring(position, position + chunkLength).toCharArray()
      for (j in chars.indices) {
        chars[j] = (chars[j].code xor (chunkKey xor stringChunkMasks[j % 7])).toChar()
      }
      table[count++] = String(chars).intern()
      position += chunkLength
      if (position < data.length) {
        chunkLength = data[position].code
        continue
      }
      // Once the data runs out, the loop switches to a second part with a different key and
      // starting length, and lastPart makes the loop return the table when that part is also used
      // up.
      if (lastPart) {
        return table
      }
      data = ""
      chunkLength = 'C'.code
      position = -1
      chunkKey = 32
      lastPart = true
    }
  }

  // Decodes one entry of the string table and caches the result
  private fun decryptString(index: Int, key: Int, seed: Int): String {
    // The slot comes from XORing the caller's index with the method's seed and a fixed constant,
    // keeping the low 16 bits. The cache is checked first, so each slot is decoded at most once.
    val slot = (index xor seed xor 0x6ed0) and 0xffff
    decodedStrings[slot]?.let { return it }
    val chars = encodedStrings[slot]!!.toCharArray()
    // The low byte of the first encoded character selects a shift from stringKeyTable. Two
    // byte-sized keys are then taken from the low and second bytes of key xor seed, each reduced
    // by the shift and wrapped back into 0..255.
    val shift = stringKeyTable[chars[0].code and 0xff]
    val mixedKey = key xor seed
    var evenKey = (mixedKey and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even and odd positions use separate running keys. After each character is decoded, its key
    // is rotated right by 3 within a byte and mixed with the decoded character, so every key
    // depends on all earlier decoded characters of the same parity.
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      } else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    // The decoded text is interned and stored in the cache slot, so later calls with the same slot
    // return this same instance.
    val decoded = String(chars).intern()
    decodedStrings[slot] = decoded
    return decoded
  }
}
