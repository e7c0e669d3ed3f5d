/*
 * Sends session lifecycle events and other requests to a gateway server over HTTP. Each public
 * method builds a request object from the server URI and values in the connection config, then
 * passes its route path, method, connection id, headers and payload to the inherited
 * performRequest and keeps only the first element of its result. Connect, disconnect and refresh
 * need a TokenConnectionConfig, and fetching a one-time token needs a OneTimeTokenConfig; any
 * other config type raises IllegalArgumentException. Log and error texts are stored masked in the
 * companion object and unmasked on first use.
 */
package com.intellij.cwm.plugin.common.gateway

import com.intellij.cwm.plugin.common.gateway.requests.ConnectFallbackRequest
import com.intellij.cwm.plugin.common.gateway.requests.ConnectRequest
import com.intellij.cwm.plugin.common.gateway.requests.DisconnectFallbackRequest
import com.intellij.cwm.plugin.common.gateway.requests.DisconnectRequest
import com.intellij.cwm.plugin.common.gateway.requests.FetchTokenRequest
import com.intellij.cwm.plugin.common.gateway.requests.LoadRequest
import com.intellij.cwm.plugin.common.gateway.requests.RefreshRequest
import com.intellij.cwm.plugin.common.gateway.requests.RequestBase
import com.intellij.cwm.plugin.common.gateway.requests.SendRequest
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.model.ClientMoniker
import com.jetbrains.codeWithMe.model.ClientTransport
import com.jetbrains.codeWithMe.model.ConnectionEvent
import com.jetbrains.codeWithMe.model.DisconnectInfo
import com.jetbrains.codeWithMe.model.DisconnectionEvent
import com.jetbrains.codeWithMe.model.Request
import com.jetbrains.codeWithMe.model.Response
import com.jetbrains.codeWithMe.model.ResponseConverters
import com.jetbrains.codeWithMe.model.ResponseWrapper
import com.jetbrains.codeWithMe.model.SessionInfo
import com.jetbrains.codeWithMe.model.TokenRequest
import com.jetbrains.codeWithMe.model.TokenResponse
import com.jetbrains.codeWithMe.model.WrappedRequest
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URISyntaxException

class GatewayClient(private val config: ConnectionConfig) : BaseGatewayClient(config), GatewayApi {
  /**
   * A new URI is parsed from config.serverUrl on every read, so a malformed URL fails with
   * URISyntaxException at each call that uses it, not at construction.
   */
  override val uri: URI
    @Throws(URISyntaxException::class)
    get() = URI(config.serverUrl)

  /**
   * Builds a SessionInfo from the config's client id and session token plus the connection
   * details, and sends it as a ConnectRequest.
   */
  override fun onConnected(
    transport: ClientTransport,
    connectionClientId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?
  ) {
    // config is a private val, so this check smart-casts it and gives access to clientId and
    // sessionToken inside the branch.
    if (config is TokenConnectionConfig) {
      try {
        // Reading uri inside the try means a URISyntaxException lands in the Throwable branch
        // below and is only logged.
        val uri = uri
        val clientId = config.clientId
        val token = config.sessionToken
        // This and the next line do the same thing: a non-null string is wrapped in ClientMoniker
        // and null stays null.
        val cMoniker = if (connectedClientMoniker != null) {
          ClientMoniker(connectedClientMoniker)
        } else null
        val uMoniker = connectedUserSubject?.let { ClientMoniker(it) }

        val sessionInfo = SessionInfo(clientId, token, transport, connectionClientId, cMoniker, uMoniker)
        val request = ConnectRequest(uri, sessionInfo)

        // The reply is parsed as EmptyResponse and dropped; a 404 becomes SessionNotFoundException
        // inside execute.
        execute<EmptyResponse>(request)
      }
      catch (io: IOException) {
        // The fallback ConnectionEvent carries only the transport and connection client id. It
        // calls performRequest directly, so a 404 is not mapped. It reads the uri property again,
        // because the local from the try block is out of scope here. An exception thrown in this
        // catch block leaves the method, since the Throwable catch below covers only the try
        // block.
        logger.info(decryptString(2081933519, 2081915955, -2081927571), io)
        // On an I/O failure the event is sent again through the fallback request
        val fallbackRequest = ConnectFallbackRequest(uri, ConnectionEvent(transport, connectionClientId))
        performRequest(
          fallbackRequest.route.path,
          fallbackRequest.uri,
          fallbackRequest.method,
          fallbackRequest.connectionId,
          fallbackRequest.headers,
          ResponseConverters.instance()::parse,
          EmptyResponse::class,
          fallbackRequest.payload)
      }
      catch (ex: Throwable) {
        // Any other throwable from the try block is logged at warn level and swallowed.
        logger.warn(decryptString(2081933518, 2081927702, -2081927571), ex)
      }
    }
    else {
      // Thrown outside the try, so a config of the wrong type always reaches the caller.
      throw IllegalArgumentException(decryptString(2081933512, 2081916196, -2081927571))
    }
  }

  /**
   * Mirrors onConnected, adding the connection time and disconnect reason to a DisconnectInfo sent
   * as a DisconnectRequest.
   */
  override fun onDisconnected(
    transport: ClientTransport,
    connectionTimeMs: Long,
    disconnectReason: String,
    connectionClientId: String,
    disconnectedClientMoniker: String?,
    disconnectedUserSubject: String?
  ) {
    if (config is TokenConnectionConfig) {
      try {
        val uri = uri
        val clientId = config.clientId
        val token = config.sessionToken
        val cMoniker = if (disconnectedClientMoniker != null) {
          ClientMoniker(disconnectedClientMoniker)
        } else null
        val uMoniker = disconnectedUserSubject?.let { ClientMoniker(it) }

        val disconnectInfo = DisconnectInfo(clientId, token, transport, connectionTimeMs, disconnectReason, connectionClientId, cMoniker, uMoniker)
        val request = DisconnectRequest(uri, disconnectInfo)

        execute<EmptyResponse>(request)
      }
      catch (io: IOException) {
        // The fallback DisconnectionEvent holds the transport, connection time, reason and
        // connection client id, but no token or monikers.
        logger.info(decryptString(-1509116125, 1509100284, 1509110159), io)
        // On an I/O failure the event is sent again through the fallback request
        val fallbackRequest = DisconnectFallbackRequest(uri, DisconnectionEvent(transport, connectionTimeMs, disconnectReason, connectionClientId))
        performRequest(
          fallbackRequest.route.path,
          fallbackRequest.uri,
          fallbackRequest.method,
          fallbackRequest.connectionId,
          fallbackRequest.headers,
          ResponseConverters.instance()::parse,
          EmptyResponse::class,
          fallbackRequest.payload)
      }
      catch (ex: Throwable) {
        logger.warn(decryptString(-1509116126, -1509109599, 1509110159), ex)
      }
    }
    else {
      throw IllegalArgumentException(decryptString(-1509116128, -1509121156, 1509110159))
    }
  }

  /**
   * No config type check here, so this works with any ConnectionConfig; the reply is parsed as
   * Response.
   */
  override fun sendRequest(request: Request): Response {
    val gatewayRequest = SendRequest(uri, request)
    return execute<Response>(gatewayRequest)
  }

  /**
   * Same path as sendRequest, with a WrappedRequest and a ResponseWrapper reply.
   */
  override fun sendLoadRequest(request: WrappedRequest) : ResponseWrapper {
    val gatewayRequest = LoadRequest(uri, request)
    return execute<ResponseWrapper>(gatewayRequest)
  }

  /**
   * Sends the client id and session token as a TokenRequest. Unlike connect and disconnect, any
   * failure, including SessionNotFoundException on a 404, reaches the caller.
   */
  override fun refreshSession() {
    if (config is TokenConnectionConfig) {
      val request = RefreshRequest(uri, TokenRequest(config.clientId, config.sessionToken))
      execute<EmptyResponse>(request)
    }
    else {
      throw IllegalArgumentException(decryptString(-323724143, -323729203, 323738174))
    }
  }

  /**
   * Calls performRequest directly rather than execute, so a 404 surfaces as
   * ErrorHttpResponseException, not SessionNotFoundException. Only the config's type is checked;
   * the token sent is the argument.
   */
  override fun fetchOneTimeToken(oneTimeToken: String): TokenResponse {
    if (config is OneTimeTokenConfig) {
      val request = FetchTokenRequest(uri, oneTimeToken)
      return performRequest(
        request.route.path,
        request.uri,
        request.method,
        request.connectionId,
        request.headers,
        ResponseConverters.instance()::parse,
        TokenResponse::class,
        request.payload).first
    }
    else {
      throw IllegalArgumentException(decryptString(-291433632, 291407613, 291411401))
    }
  }

  // Performs the request; an HTTP 404 answer is reported as SessionNotFoundException
  private inline fun <reified TResp: Any> execute(request: RequestBase): TResp {
    // inline with reified TResp is what lets TResp::class be passed as the expected response type.
    try {
      return performRequest(
        request.route.path,
        request.uri,
        request.method,
        request.connectionId,
        request.headers,
        ResponseConverters.instance()::parse,
        TResp::class,
        request.payload).first
    }
    catch (e: ErrorHttpResponseException) {
      // Only 404 is translated; every other HTTP error is rethrown unchanged.
      if (e.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
        throw SessionNotFoundException(e.presentableMessage, e)
      }
      throw e
    }
  }

  /**
   * encryptedStrings is filled once in init. decryptedStrings caches each unmasked text by slot,
   * and both hold 17 entries.
   */
  private companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings = arrayOfNulls<String>(17)

    init {
      val strings = arrayOfNulls<String>(17)
      // unpackStrings returns the next free index, so the second call continues where the first
      // stopped and both literals share one array.
      val count = unpackStrings("", '\r', 69, strings, 0)
      unpackStrings("", '6', 45, strings, count)
      encryptedStrings = strings
    }

    // Splits a packed literal into length-prefixed chunks and unmasks each chunk
    private fun unpackStrings(packed: String, firstLength: Char, xorKey: Int, target: Array<String?>, start: Int): Int {
      var count = start
      // Only the first chunk's length comes from firstLength; each later length is the char that
      // follows the previous chunk. position starts at -1 and is incremented at the top of the
      // loop, so each chunk starts just past its length char. Example: with length 4, the first
      // chunk reads indices 0 to 3. position then becomes 4, the length char, and the loop moves
      // to 5.
      var length = firstLength.code
      var position = -1
      while (true) {
        position++
        val chars = packed.substring(position, position + length).toCharArray()
        for (k in chars.indices) {
          // The mask repeats every 7 chars and is combined with xorKey, so the same char value
          // unmasks differently at different offsets.
          val mask = when (k % 7) {
            0 -> 91; 1 -> 126; 2 -> 56; 3 -> 110; 4 -> 66; 5 -> 9
            else -> 119
          }
          chars[k] = (chars[k].code xor (xorKey xor mask)).toChar()
        }
        // Interning makes repeated texts share one String instance.
        target[count++] = String(chars).intern()
        position += length
        if (position >= length(packed)) {
          return count
        }
        length = packed[position].code
      }
    }

    private fun length(text: String): Int = text.length

    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The low 16 bits of index, key and a constant are combined to pick the slot, which must
      // fall within the 17 array entries.
      val slot = (index xor key xor 0xffff86a6.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The shift is looked up from the low byte of the first stored char; values above 254 take
        // the default of 5.
        val shift = when (chars[0].code and 0xff) {
          0 -> 253; 1 -> 142; 2 -> 85; 3 -> 39; 4 -> 32; 5 -> 199; 6 -> 12; 7 -> 117; 8 -> 148; 9 -> 48
          10 -> 47; 11 -> 140; 12 -> 182; 13 -> 45; 14 -> 132; 15 -> 198; 16 -> 124; 17 -> 17; 18 -> 195; 19 -> 250
          20 -> 44; 21 -> 111; 22 -> 33; 23 -> 52; 24 -> 72; 25 -> 185; 26 -> 170; 27 -> 255; 28 -> 56; 29 -> 244
          30 -> 20; 31 -> 218; 32 -> 68; 33 -> 92; 34 -> 97; 35 -> 135; 36 -> 221; 37 -> 121; 38 -> 65; 39 -> 128
          40 -> 246; 41 -> 67; 42 -> 178; 43 -> 141; 44 -> 129; 45 -> 58; 46 -> 53; 47 -> 98; 48 -> 225; 49 -> 219
          50 -> 158; 51 -> 251; 52 -> 59; 53 -> 144; 54 -> 25; 55 -> 105; 56 -> 61; 57 -> 49; 58 -> 35; 59 -> 127
          60 -> 206; 61 -> 179; 62 -> 11; 63 -> 112; 64 -> 169; 65 -> 186; 66 -> 41; 67 -> 165; 68 -> 19; 69 -> 237
          70 -> 13; 71 -> 91; 72 -> 114; 73 -> 10; 74 -> 133; 75 -> 104; 76 -> 220; 77 -> 196; 78 -> 109; 79 -> 29
          80 -> 145; 81 -> 207; 82 -> 137; 83 -> 27; 84 -> 123; 85 -> 229; 86 -> 134; 87 -> 54; 88 -> 75; 89 -> 249
          90 -> 4; 91 -> 102; 92 -> 238; 93 -> 215; 94 -> 139; 95 -> 210; 96 -> 212; 97 -> 204; 98 -> 231; 99 -> 157
          100 -> 213; 101 -> 125; 102 -> 24; 103 -> 243; 104 -> 156; 105 -> 232; 106 -> 149; 107 -> 70; 108 -> 15; 109 -> 30
          110 -> 166; 111 -> 190; 112 -> 57; 113 -> 34; 114 -> 28; 115 -> 209; 116 -> 193; 117 -> 7; 118 -> 86; 119 -> 6
          120 -> 79; 121 -> 78; 122 -> 180; 123 -> 69; 124 -> 66; 125 -> 211; 126 -> 138; 127 -> 107; 128 -> 103; 129 -> 188
          130 -> 82; 131 -> 31; 132 -> 201; 133 -> 242; 134 -> 80; 135 -> 119; 136 -> 151; 137 -> 161; 138 -> 87; 139 -> 189
          140 -> 101; 141 -> 73; 142 -> 192; 143 -> 247; 144 -> 120; 145 -> 184; 146 -> 43; 147 -> 84; 148 -> 216; 149 -> 163
          150 -> 254; 151 -> 37; 152 -> 233; 153 -> 26; 154 -> 239; 155 -> 130; 156 -> 42; 157 -> 223; 158 -> 23; 159 -> 55
          160 -> 126; 161 -> 38; 162 -> 245; 163 -> 22; 164 -> 208; 165 -> 108; 166 -> 177; 167 -> 100; 168 -> 160; 169 -> 113
          170 -> 173; 171 -> 131; 172 -> 150; 173 -> 147; 174 -> 228; 175 -> 217; 176 -> 146; 177 -> 167; 178 -> 214; 179 -> 202
          180 -> 50; 181 -> 171; 182 -> 222; 183 -> 197; 184 -> 200; 185 -> 106; 186 -> 226; 187 -> 110; 188 -> 240; 189 -> 16
          190 -> 252; 191 -> 63; 192 -> 77; 193 -> 9; 194 -> 118; 195 -> 203; 196 -> 14; 197 -> 136; 198 -> 143; 199 -> 76
          200 -> 18; 201 -> 95; 202 -> 36; 203 -> 224; 204 -> 191; 205 -> 183; 206 -> 241; 207 -> 154; 208 -> 116; 209 -> 51
          210 -> 90; 211 -> 81; 212 -> 234; 213 -> 168; 214 -> 60; 215 -> 122; 216 -> 187; 217 -> 74; 218 -> 194; 219 -> 93
          220 -> 64; 221 -> 99; 222 -> 227; 223 -> 62; 224 -> 205; 225 -> 71; 226 -> 235; 227 -> 162; 228 -> 172; 229 -> 89
          230 -> 88; 231 -> 8; 232 -> 164; 233 -> 115; 234 -> 248; 235 -> 0; 236 -> 46; 237 -> 1; 238 -> 176; 239 -> 175
          240 -> 236; 241 -> 230; 242 -> 94; 243 -> 181; 244 -> 159; 245 -> 83; 246 -> 174; 247 -> 152; 248 -> 155; 249 -> 153
          250 -> 2; 251 -> 3; 252 -> 40; 253 -> 21; 254 -> 96
          else -> 5
        }
        val mixed = seed xor key
        // Both keys are taken from seed xor key, using its low byte and its second byte, minus the
        // shift, and wrapped into 0..255. Example: a low byte of 10 with shift 20 gives -10, which
        // becomes 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even-indexed chars use evenKey and odd-indexed chars use oddKey. After each char, its
        // key is rotated right by 3 within 8 bits and combined with the just-unmasked char, so
        // chars must be processed in order. Example: key 1 rotates to 32 before the xor.
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
          }
          else {
            chars[k] = (chars[k].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
          }
        }
        // Cached, so later calls with the same slot return the stored text without recomputing.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
