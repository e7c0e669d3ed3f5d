// Stand-in for the host's SessionTokenProvider (remote development sessions): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.session

/** The token a connecting client must show, or null when none is asked for. */
fun interface SessionTokenProvider {
  fun getToken(): String?
}
