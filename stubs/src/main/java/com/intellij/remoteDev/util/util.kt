// Stand-in for the host's remote-development functions (com.intellij.remoteDev.util): only the members this project calls.
package com.intellij.remoteDev.util

import com.intellij.util.io.Compressor
import com.jetbrains.rd.util.lifetime.Lifetime
import java.nio.file.Path
import java.util.zip.ZipInputStream

/** Runs the action when the lifetime ends, or at once when it has ended; a failure of the action is dropped. */
fun Lifetime.onTerminationOrNowSafe(action: () -> Unit) {
  onTermination(Runnable { runCatching(action) })
}

/** Runs the action when the lifetime ends, or at once when it has ended. */
fun Lifetime.onTerminationOrNow(action: () -> Unit) {
  onTermination(Runnable(action))
}

/** Adds each file of the zip archive under the prefix. */
fun Compressor.addAllFromZip(zip: Path, prefix: String) {
  ZipInputStream(zip.toFile().inputStream().buffered()).use { input ->
    while (true) {
      val entry = input.nextEntry ?: break
      if (!entry.isDirectory) addFile("$prefix/${entry.name}", input.readBytes())
    }
  }
}
