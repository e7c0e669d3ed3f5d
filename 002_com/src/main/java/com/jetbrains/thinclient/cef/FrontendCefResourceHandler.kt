/*
 * Serves one browser resource request by forwarding it over an rd model and streaming the answer
 * back to CEF. processRequest starts the remote resourceRequest task and, once the reply arrives
 * on callbackScheduler, stores it in responseModel and resumes or cancels CEF. getResponseHeaders
 * then copies that stored reply into CEF's objects. readResponse drains a fixed-size buffer and,
 * when it is empty, asks the model for the next chunk sized to the buffer's capacity. Every remote
 * task is bound to one lifetime that cancel terminates, and log text comes from a lazily decoded
 * string table in the companion object.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import java.nio.ByteBuffer
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse

/**
 * Shared by all instances; log checks the debug level before building any message.
 */
private val LOG = Logger.getInstance(FrontendCefResourceHandler::class.java)

/**
 * browserId and requestId are used only as prefixes of debug messages.
 */
class FrontendCefResourceHandler(private val browserId: Int, private val model: RdCefBrowser, private val requestId: Long, private val callbackScheduler: IScheduler) : CefResourceHandler {

  // Every task this handler starts, and its result handler, is bound to this lifetime.
  private val lifetime = LifetimeDefinition()
  // Assigned only in processRequest's success branch. getResponseHeaders and readResponse read it,
  // so they must run only after callback.Continue; earlier access throws
  // UninitializedPropertyAccessException.
  private lateinit var responseModel: RdCefResponse

  /**
   * Packet size in bytes; the registry value is given in KB and limited to 1..1024.
   */
  private val packetSize = Registry.intValue(decryptString(-2054915460 + -(-9132).toChar().code, -2054915460 + -(-3509).toChar().code, 121412190499520L.toInt()), 16, 1, 1024) * 1024
  // Flipping right after allocation sets the limit to 0. remaining() therefore starts at 0, and
  // the first readResponse goes straight to fetching a chunk.
  private val buffer = ByteBuffer.allocate(packetSize).flip()
  // Set once a chunk leaves the buffer partly empty. It is checked only when the buffer is
  // drained, so that last short chunk is still delivered before reading stops.
  private var eof = false

  // Returns true at once because the answer arrives asynchronously. The result handler resumes CEF
  // through callback, or cancels it on cancellation, fault or negative status.
  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { "${decryptString(1026540240 - (-21405).toChar().code, -1026540240 - -29443, 49099039636119L.toInt())}$request" }
    // Shadows the CEF request with its model form, which is sent as the task argument.
    val request = request.toModel()
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, request) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          responseModel = result.value
          log { "${decryptString(648665430 - (-12432).toChar().code, 648665430 - (-26589).toChar().code, 62147528156445L.toInt())}${responseModel.printToString()}" }
          // A negative status from the model is treated as failure, so the headers are never
          // requested.
          if (responseModel.status < 0) {
            callback.cancel()
          } else {
            callback.Continue()
          }
        }
        is RdTaskResult.Cancelled -> {
          log { decryptString(905431560 - (-15640).toChar().code, -905431560 - -(-29073).toChar().code, 107493536099288L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decryptString(448783680 - 5392, 448783680 - 2235, 61958749437129L.toInt()) }
          callback.cancel()
        }
      }
    }
    return true
  }

  // The error code is mapped with findByCode. Header pairs become a map, so for repeated names
  // associate keeps the last value.
  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decryptString(2039055990 - 25021, 2039055990 - 30757, 56932047439942L.toInt()) }
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  // Works in two modes: it copies from the buffer synchronously, or it starts a fetch and returns
  // true with bytesRead 0 so that CEF waits for the callback. For example, with 10000 bytes left
  // and bytesToRead 4096, it copies 4096 and leaves 5904.
  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val remainingInBuffer = buffer.remaining()
    if (remainingInBuffer > 0) {
      val maxReadSize = bytesToRead.coerceAtMost(remainingInBuffer)
      // The relative bulk get advances the buffer position, so the next call continues where this
      // one stopped.
      buffer[dataOut, 0, maxReadSize]
      bytesRead.set(maxReadSize)
      log { "${decryptString(441050550 + (-11542).toChar().code, -441181620 - -(-5340).toChar().code, 70256633926748L.toInt())}$maxReadSize${decryptString(441050550 + (-11541).toChar().code, -441050550 + -(-25994).toChar().code, 70256633926748L.toInt())}" }
      return true
    } else {
      bytesRead.set(0)
      // Returning false with 0 bytes read ends the response.
      if (eof) {
        log { decryptString(-45350220 - 18373, -45350220 - 26300, 42580351145501L.toInt()) }
        return false
      }

      // Resets position to 0 and limit to capacity, so the new chunk is written from the start.
      buffer.clear()
      log { decryptString(292023960 + 9794, -292023960 - 6483, 94604952598569L.toInt()) }
      responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) { result ->
        when (result) {
          is RdTaskResult.Success -> {
            // The chunk must not exceed the buffer's capacity, otherwise put throws
            // BufferOverflowException.
            buffer.put(result.value)
            // With a capacity of 16384, a 5000-byte chunk leaves room, so eof becomes true. A full
            // 16384-byte chunk leaves eof false, and another fetch follows.
            eof = buffer.hasRemaining()
            // Sets the limit to the bytes just written and the position to 0 for the following
            // reads.
            buffer.flip()
            log { "${decryptString(934135890 + 28369, 934135890 + (-21041).toChar().code, 23045860350931L.toInt())}$eof" }
            callback.Continue()
          }
          is RdTaskResult.Cancelled -> {
            log { decryptString(226226820 + 22632, -226226820 - 25719, 110431972861469L.toInt()) }
            callback.cancel()
          }
          is RdTaskResult.Fault -> {
            log { decryptString(570940920 + (-23725).toChar().code, 570940920 + (-10378).toChar().code, 65390306094525L.toInt()) }
            callback.cancel()
          }
        }
      }
      return true
    }
  }

  override fun cancel() {
    log { decryptString(-336718830 - -(-6597).toChar().code, 336718830 - (-27541).toChar().code, 59361079662265L.toInt()) }
    // Terminating the lifetime ends every task and result handler bound to it.
    lifetime.terminate()
  }

  // The lambda runs only when debug logging is on. Each message is prefixed with browserId and
  // requestId.
  private fun log(messageProvider: () -> String) {
    val localLog = LOG
    if (localLog.isDebugEnabled) {
      val salt = 65492968160242L.toInt()
      localLog.debug("${decryptString(988136730 + 4603, 988136730 - 16422, salt)}$browserId${decryptString(988136730 + 4604, -988136730 - -7337, salt)}$requestId${decryptString(988136730 + 4605, 988136730 + 15045, salt)}${messageProvider()}")
    }
  }

  companion object {
    /**
     * Applied by character position modulo 7 within each unpacked chunk.
     */
    private val CHUNK_MASK = intArrayOf(30, 48, 93, 12, 80, 118, 100)

    /**
     * The low byte of an entry's first character indexes this 256-entry table to get the key
     * offset.
     */
    private val KEY_TABLE = intArrayOf(
      137, 104, 136, 112, 205, 176, 224, 26, 73, 230, 120, 214, 11, 42, 130, 185,
      69, 78, 131, 43, 107, 242, 177, 238, 202, 193, 60, 161, 232, 95, 8, 119,
      72, 118, 98, 155, 123, 167, 89, 157, 200, 191, 240, 68, 210, 67, 25, 62,
      82, 251, 178, 206, 76, 114, 148, 235, 151, 197, 128, 29, 201, 27, 231, 101,
      77, 160, 146, 233, 22, 21, 164, 16, 19, 102, 222, 14, 65, 140, 236, 172,
      50, 1, 45, 156, 83, 182, 5, 208, 66, 223, 108, 3, 121, 188, 135, 153,
      195, 158, 129, 207, 36, 88, 190, 180, 196, 116, 28, 248, 10, 152, 7, 93,
      4, 211, 87, 203, 51, 154, 90, 186, 163, 109, 169, 166, 92, 52, 199, 150,
      113, 35, 115, 184, 187, 142, 34, 85, 49, 171, 39, 64, 96, 168, 143, 41,
      44, 229, 79, 246, 91, 125, 37, 245, 133, 253, 159, 46, 86, 132, 147, 204,
      111, 237, 192, 15, 17, 183, 250, 221, 213, 110, 124, 58, 63, 173, 134, 249,
      226, 165, 71, 127, 219, 212, 75, 33, 80, 99, 216, 48, 30, 145, 40, 24,
      117, 61, 252, 53, 254, 234, 228, 84, 13, 241, 18, 218, 247, 209, 141, 106,
      6, 70, 31, 103, 81, 162, 225, 126, 198, 149, 122, 105, 55, 57, 144, 56,
      175, 94, 239, 170, 181, 139, 74, 2, 217, 23, 220, 243, 0, 100, 189, 38,
      174, 9, 194, 20, 138, 97, 12, 59, 215, 47, 32, 179, 255, 227, 54, 244
    )

    /**
     * Parallel arrays of 31 slots: the first is filled in init, the second lazily by
     * decryptString.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(31)
      // The second call starts at the count returned by the first, so both blobs fill consecutive
      // slots.
      val count = unpackStrings("", 5, 101, strings, 0)
      unpackStrings("", 2, 93, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(31)
    }

    // Splits a packed blob into length-prefixed chunks, unmasks each and stores it from index start on.
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, out: Array<String?>, start: Int): Int {
      // The first chunk's length is passed in, and each later length is read from the character
      // that follows the previous chunk.
      var count = start
      var length = firstLength
      var position = -1
      while (true) {
        // Starting at -1 puts the first chunk at 0. Later increments skip the length character.
        position++
        val chars = blob.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor CHUNK_MASK[j % 7])).toChar()
        }
        out[count++] = String(chars).intern()
        position += length
        if (position >= blob.length) {
          return count
        }
        length = blob[position].code
      }
    }

    // Decodes one entry of the string table on first use and caches it.
    private fun decryptString(selector: Int, seed: Int, salt: Int): String {
      // The result is kept to 16 bits and must fall below 31 to address a slot.
      val index = (selector xor salt xor 0xffffecea.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val offset = KEY_TABLE[chars[0].code and 0xff]
        val mixed = seed xor salt
        // The even key takes the low byte of seed xor salt and the odd key the next byte. Each has
        // the offset subtracted and is wrapped back into 0..255.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by 3 within a byte and mixed with the decoded character, so
            // each character depends on the earlier ones at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Cached, so later calls with the same index return the stored string without decoding
        // again.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

}
