// Stand-in for the host's RichTextHtmlUtils (frontend): only the members this project calls.
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  /** The HTML with its attributed parts highlighted; the stand-in host has no highlighting, so the HTML as it is. */
  fun highlightAttributedParts(html: String): String? = html
}
