// Stand-in for the host's GotItTextBuilder: only the members this project calls.
package com.intellij.ui

interface GotItTextBuilder {
  fun link(text: String, action: () -> Unit): String
}
