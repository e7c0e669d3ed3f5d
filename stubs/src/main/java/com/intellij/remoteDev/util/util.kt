// Stand-in for the host's remote-development functions (com.intellij.remoteDev.util): only the members this project calls.
package com.intellij.remoteDev.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Runs the action when the lifetime ends, or at once when it has ended; a failure of the action is dropped. */
fun Lifetime.onTerminationOrNowSafe(action: () -> Unit) {
  onTermination(Runnable { runCatching(action) })
}
