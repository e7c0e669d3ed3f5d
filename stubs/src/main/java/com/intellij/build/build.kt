// Stand-in for the host's build view descriptors (com.intellij.build): only the members this project calls.
package com.intellij.build

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.pom.Navigatable

/** A build as the build view shows it. */
open class BuildDescriptor(val id: Any, val title: String, val workingDir: String, val startTime: Long)

class DefaultBuildDescriptor(id: Any, title: String, workingDir: String, startTime: Long) : BuildDescriptor(id, title, workingDir, startTime) {
  var isActivateToolWindowWhenAdded: Boolean = false
  var isActivateToolWindowWhenFailed: Boolean = true
  var isAutoFocusContent: Boolean = false
}

/** A position in a file: 0-based line and column. */
class FilePosition(val file: VirtualFile, val line: Int, val column: Int)

/** Leads to a position in a file. */
class FileNavigatable(val fileDescriptor: FilePosition?) : Navigatable
