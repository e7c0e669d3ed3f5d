// Stand-in for the host's diagnostics functions (remote development): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import java.nio.file.Files
import java.nio.file.Path

/** Deletes the file or folder with all it holds. */
@Deprecated("Delete through the file utilities")
fun deleteTempDirectory(path: Path) {
  if (!Files.exists(path)) return
  Files.walk(path).use { paths -> paths.sorted(Comparator.reverseOrder()).forEach(Files::delete) }
}
