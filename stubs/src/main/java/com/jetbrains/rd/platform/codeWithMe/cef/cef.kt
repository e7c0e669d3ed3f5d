// Stand-in for the host's rd platform JCEF functions (com.jetbrains.rd.platform.codeWithMe.cef): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.cef

import org.cef.network.CefPostData
import java.io.ByteArrayOutputStream

/** The request body's parts joined, or null when there is no body. */
fun CefPostData?.asByteArray(): ByteArray? {
  if (this == null) return null
  val out = ByteArrayOutputStream()
  for (element in elements) out.write(element)
  return out.toByteArray()
}
