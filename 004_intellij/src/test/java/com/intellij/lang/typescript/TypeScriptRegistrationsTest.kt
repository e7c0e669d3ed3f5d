package com.intellij.lang.typescript

import com.intellij.ide.plugins.PluginRegistry
import com.intellij.lang.javascript.evaluation.JSTypeEvaluationLocationProvider
import com.intellij.lang.javascript.evaluation.JSTypeEvaluationLocationProviderFacade
import com.intellij.lang.javascript.frameworks.modules.CssModuleTypeScriptTypePatcher
import com.intellij.lang.typescript.compiler.TypeScriptCompilerSettings
import com.intellij.lang.typescript.compiler.ui.TypeScriptConfigurable
import com.intellij.lang.typescript.resolve.TypeScriptCompilerTypePatcher
import com.intellij.openapi.project.ProjectManager
import com.intellij.psi.PsiElement
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class TypeScriptRegistrationsTest {
  @Test
  fun evaluationLocationIsSetThroughTheFacadeService() {
    val location = object : PsiElement {}
    // The location is visible inside the block.
    assertSame(location, JSTypeEvaluationLocationProviderFacade.withTypeEvaluationLocation(location) {
      JSTypeEvaluationLocationProvider.typeEvaluationLocation
    })
    // It is cleared again once the block ends.
    assertNull(JSTypeEvaluationLocationProvider.typeEvaluationLocation)
  }

  @Test
  fun typePatcherAndSettingsPageAreRegistered(@TempDir dir: Path) {
    // The CSS module patcher is the only one registered.
    assertEquals(listOf(CssModuleTypeScriptTypePatcher::class.java), TypeScriptCompilerTypePatcher.EP_NAME.extensionList.map { it.javaClass })

    // The page is found by its id in the projectConfigurable registrations and built as the
    // platform builds it.
    val entry = PluginRegistry.getInstance().extensions("com.intellij.projectConfigurable").single { it.attribute("id") == "settings.typescriptcompiler" }
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    try {
      val page = PluginRegistry.instantiate(entry.implementationClass(), null, project) as TypeScriptConfigurable
      page.createComponent()
      // Reset loads the settings into the page, so it starts unmodified.
      page.reset()
      assertFalse(page.isModified)
      // Settings changed outside the page make it differ from them.
      TypeScriptCompilerSettings.getSettings(project).defaultServiceOptions = "--strict"
      assert(page.isModified)
      page.apply()
      // Applying writes the page's state, which has no options, back over the changed value.
      assertNull(TypeScriptCompilerSettings.getSettings(project).defaultServiceOptions)
    }
    finally {
      ProjectManager.getInstance().closeAndDispose(project)
    }
  }
}
