package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import org.cef.network.CefRequest

/** The browser's request as the protocol model the backend loads. */
fun CefRequest.toModel(): RdCefRequest {
  // HashMap iteration order is unspecified, so the header order of the request is not kept.
  val headers = HashMap<String, String>()
  getHeaderMap(headers)
  // Each map entry becomes one name-value header of the model, in the map's iteration order.
  return RdCefRequest(url, method, headers.map { RdCefHeader(it.key, it.value) }, postData.asByteArray())
}
