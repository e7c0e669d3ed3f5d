package com.intellij.lang.typescript.psi

import com.intellij.lang.javascript.psi.JSFile
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunction
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class TypeScriptDeclarationMappingsTest {
  /** The PSI the test makes for its files: the stand-in host parses none. */
  private class TestFile(private val project: Project, private val file: VirtualFile) : JSFile {
    val functions = ArrayList<TypeScriptFunction>()
    override fun getVirtualFile() = file
    override fun getProject() = project
    /**
     * The only children are the functions added to [functions], so the mappings see no other
     * declarations in the file.
     */
    override fun getChildren(): Array<PsiElement> = functions.toTypedArray()
  }

  private class TestFunction(private val name: String, private val file: PsiFile, private val exported: Boolean,
                             private val manager: PsiManager? = null) : TypeScriptFunction {
    override fun getName() = name
    override fun getContainingFile() = file
    override fun getParent() = file
    override fun isExported() = exported
    /**
     * Falls back to the interface's own manager when none is given.
     */
    override fun getManager() = manager ?: super.getManager()
  }

  @Test
  fun pairsAnExportOfATsFileWithTheOneOfItsDts(@TempDir dir: Path) {
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    try {
      val fs = LocalFileSystem.getInstance()
      // Both files are written to disk so the local file system can find them by path.
      val ts = fs.findFileByNioFile(Files.writeString(dir.resolve("util.ts"), "export function format() {}"))!!
      val dts = fs.findFileByNioFile(Files.writeString(dir.resolve("util.d.ts"), "export declare function format(): void;"))!!
      val dtsFile = TestFile(project, dts)
      val declaration = TestFunction("format", dtsFile, exported = true)
      val hidden = TestFunction("helper", dtsFile, exported = false)
      dtsFile.functions += listOf(declaration, hidden)
      // Gives back [dtsFile] for util.d.ts, so the mappings read the test's declarations. Any
      // other file goes to the default lookup.
      val manager = object : PsiManager(project) {
        override fun findFile(file: VirtualFile): PsiFile? = if (file == dts) dtsFile else super.findFile(file)
      }
      val tsFile = TestFile(project, ts)
      val mappings = TypeScriptDeclarationMappings.getInstance(project)

      // Only an exported function of the same name in the .d.ts pairs up. "helper" is there but
      // not exported, so it maps to nothing.
      assertEquals(listOf(declaration), mappings.getDeclarationElements(TestFunction("format", tsFile, true, manager)).toList())
      assertEquals(emptyList<Any>(), mappings.getDeclarationElements(TestFunction("helper", tsFile, true, manager)).toList())
      // a declaration file maps to no declarations of its own
      assertEquals(emptyList<Any>(), mappings.getDeclarationElements(declaration).toList())
      // The siblings come back in the order the extensions are given: util.d.ts before util.ts.
      assertEquals(listOf(dts, ts), TypeScriptDeclarationMappingsImpl.findSiblings(declaration, "util", arrayOf(".d.ts", ".ts")).toList())
    }
    finally {
      ProjectManager.getInstance().closeAndDispose(project)
    }
  }
}
