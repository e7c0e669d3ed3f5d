// Stand-in for the host's protocol model (rd.ide.model) RdCefBrowser: only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

/** A browser shown on the client whose resources the backend loads. */
class RdCefBrowser {
  val resourceRequest = RdCall<RdCefRequest, RdCefResponse>()
}

data class RdCefHeader(val name: String, val value: String)

data class RdCefRequest(val url: String, val method: String, val headers: List<RdCefHeader>, val postData: ByteArray?)

/** The backend's answer to a resource request; its body is fetched in chunks of at most the given size. */
class RdCefResponse(
  val status: Int,
  val errorCode: Int,
  val statusText: String,
  val mimeType: String?,
  val headers: List<RdCefHeader>,
  val length: Int,
  val redirectUrl: String?,
) {
  val nextDataChunk = RdCall<Int, ByteArray>()
}
