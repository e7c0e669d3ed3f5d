// Stand-in for the host's registry of downloaded type definitions: the stand-in host has none.
package com.intellij.lang.javascript.library.typings

import com.intellij.lang.typescript.tsconfig.IntPredicate
import com.intellij.openapi.vfs.VirtualFile

class TypeScriptExternalDefinitionsRegistry {
  companion object {
    /** The files a typings file sees, or null when the file is not a typings file. */
    fun getTypingsScope(file: VirtualFile): IntPredicate? = null
  }
}
