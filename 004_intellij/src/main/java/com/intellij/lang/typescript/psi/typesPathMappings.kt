package com.intellij.lang.typescript.psi

import com.intellij.lang.javascript.modules.JSNodeModuleStructure
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement
import com.intellij.lang.typescript.modules.TypeScriptNodeSearchProcessor
import com.intellij.lang.javascript.frameworks.modules.JSExactFileReference
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiUtilCore

/** Maps the typings of a global library that the IDE bundles (React) to the library's installed main file. */
class TypesGlobalPathMapping : TypeScriptDeclarationModulePathMapping {
  override fun isAvailable(moduleName: String, structure: JSNodeModuleStructure): Boolean =
    structure.isFromTypes && moduleName in GLOBAL_LIBRARIES

  override fun getMappedModules(moduleName: String, structure: JSNodeModuleStructure, element: JSQualifiedNamedElement): VirtualFile? =
    getMappedFile(moduleName, element)

  companion object {
    private val GLOBAL_LIBRARIES = setOf("react")

    /** The main file of the package as installed in a node_modules folder at or above the element's file. */
    fun getMappedFile(packageName: String, element: PsiElement): VirtualFile? {
      // An element without a file gives null at once.
      var dir = PsiUtilCore.getVirtualFile(element)?.parent
      while (dir != null) {
        // "a/b" looks up node_modules/a/b; any missing part makes the fold null.
        val packageDir = packageName.split('/').fold(dir.findChild("node_modules")) { d: VirtualFile?, part -> d?.findChild(part) }
        // The nearest node_modules wins: the walk stops at the first such package folder, even if
        // its main file does not resolve.
        if (packageDir != null && packageDir.isDirectory) {
          return JSExactFileReference.resolveForNpmPackages(packageDir, JS_PROCESSOR)
        }
        dir = dir.parent
      }
      return null
    }

    // Resolves through the "main" field, trying the extensions .js, .cjs and .mjs.
    private val JS_PROCESSOR = TypeScriptNodeSearchProcessor(listOf("main"), listOf(".js", ".cjs", ".mjs"))
  }
}

/** Maps an @types package to the installed main file of the package it types. */
class TypesModulePathMapping : TypeScriptDeclarationModulePathMapping {
  /**
   * Any module name is mapped once the structure comes from types.
   */
  override fun isAvailable(moduleName: String, structure: JSNodeModuleStructure): Boolean = structure.isFromTypes

  override fun getMappedModules(moduleName: String, structure: JSNodeModuleStructure, element: JSQualifiedNamedElement): VirtualFile? =
    TypesGlobalPathMapping.getMappedFile(moduleName, element)
}
