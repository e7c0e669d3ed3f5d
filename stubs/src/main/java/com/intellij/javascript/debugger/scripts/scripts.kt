// Stand-in for the host's debugger script files (com.intellij.javascript.debugger.scripts): the VM that holds a script's text can't be had, so no text is ever downloaded.
package com.intellij.javascript.debugger.scripts

import com.intellij.openapi.vfs.VirtualFile
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import org.jetbrains.debugger.Script

class VmFile(val script: Script) {
  fun ensureDownloaded(): Promise<VirtualFile> = Promises.rejectedPromise("The text of ${script.url} can't be had")
}

fun getVmFile(script: Script): VmFile = VmFile(script)
