package com.intellij.lang.typescript.tsconfig

import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.LocalFileSystem
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class TypeScriptConfigServiceTest {
  private fun write(path: Path, text: String): Path = path.also {
    Files.createDirectories(it.parent)
    Files.writeString(it, text)
  }

  @Test
  fun choosesTheNearestConfigAndTheFilesItCanAccess(@TempDir dir: Path) {
    // The comment in this file means it must be read as JSON with comments. The reference brings
    // in the library's config as a root.
    val rootConfig = write(dir.resolve("app/tsconfig.json"), """{ // comments are allowed
      "compilerOptions": {"allowJs": true}, "references": [{"path": "./packages/lib"}] }""")
    val libConfig = write(dir.resolve("app/packages/lib/tsconfig.json"), "{}")
    val main = write(dir.resolve("app/src/main.ts"), "")
    val util = write(dir.resolve("app/packages/lib/src/deep/util.ts"), "")
    val outside = write(dir.resolve("other/x.ts"), "")
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.resolve("app").toString())
    try {
      val fs = LocalFileSystem.getInstance()
      val service = TypeScriptConfigService.getService(project)
      val mainFile = fs.findFileByNioFile(main)!!
      val utilFile = fs.findFileByNioFile(util)!!

      assertEquals(fs.findFileByNioFile(rootConfig), service.getPreferableConfig(mainFile)!!.configFile)
      // util.ts is nearer the library's config than the app's, so the library's config is
      // preferred.
      assertEquals(fs.findFileByNioFile(libConfig), service.getPreferableConfig(utilFile)!!.configFile)
      // Neither config is above other/x.ts, so there is none.
      assertNull(service.getPreferableConfig(fs.findFileByNioFile(outside)))
      assertTrue(service.getPreferableConfig(mainFile)!!.allowJs())
      // The roots are listed with the app's config first, then the referenced library's.
      assertEquals(listOf(fs.findFileByNioFile(rootConfig), fs.findFileByNioFile(libConfig)), service.rootConfigFiles)

      // the app's config takes in the library's files, the library's config does not take in the app's
      assertTrue(service.isAccessible(mainFile, utilFile))
      assertFalse(service.isAccessible(utilFile, mainFile))

      val changed = ArrayList<String>()
      val parent = Disposer.newDisposable()
      service.addConfigListener({ changed.add(it.name) }, parent)
      (service as TypeScriptConfigServiceImpl).afterUpdate(listOf(fs.findFileByNioFile(libConfig)!!))
      // Once [parent] is disposed the listener is gone. The root config's update goes unrecorded,
      // and only the library's change counts.
      Disposer.dispose(parent)
      service.afterUpdate(listOf(fs.findFileByNioFile(rootConfig)!!))
      assertEquals(listOf("tsconfig.json"), changed)
    }
    finally {
      ProjectManager.getInstance().closeAndDispose(project)
    }
  }
}
