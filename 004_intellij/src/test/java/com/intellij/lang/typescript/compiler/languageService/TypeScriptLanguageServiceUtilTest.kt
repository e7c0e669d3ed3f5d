package com.intellij.lang.typescript.compiler.languageService

import com.intellij.lang.typescript.compiler.TypeScriptCompilerSettings
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptFileLocationRequestArgs
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.io.FileUtil
import com.intellij.testFramework.LightVirtualFile
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class TypeScriptLanguageServiceUtilTest {
  @Test
  fun fillsOneBasedPositionsAtTheStartMiddleAndEnd() {
    val document = DocumentImpl("let a\nlet bc\nend")
    val file = LightVirtualFile("main.ts", document.text)
    fun position(offset: Int) = TypeScriptFileLocationRequestArgs().also {
      TypeScriptLanguageServiceUtil.fillFilePosition(it, file, document, offset)
    }.let { Triple(it.line, it.offset, it.file.toString()) }

    assertEquals(Triple(1, 1, "main.ts"), position(0))
    assertEquals(Triple(2, 5, "main.ts"), position(10))
    assertEquals(Triple(3, 4, "main.ts"), position(document.textLength))
  }

  @Test
  fun parsesTheDefaultOptionsOfATscCommandLine(@TempDir dir: Path) {
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    try {
      TypeScriptCompilerSettings.getSettings(project).defaultServiceOptions =
        "-t es5 --sourceMap -p tsconfig.json --outDir /abs/out --strict false --lib null stray"
      val base = project.basePath
      // A flag with no value reads as true, and "false" and "null" read as their values. The
      // relative -p path is made absolute against the project's base, and the lone "stray" word is
      // dropped.
      assertEquals(mapOf("target" to "es5", "sourceMap" to true, "project" to FileUtil.toSystemDependentName("$base/tsconfig.json"),
                         "outDir" to "/abs/out", "strict" to false, "lib" to null),
                   TypeScriptLanguageServiceUtil.getDefaultOptions(project))
    }
    finally {
      ProjectManager.getInstance().closeAndDispose(project)
    }
  }
}
