package com.intellij.packageChecker.service

import com.intellij.openapi.project.ProjectManager
import com.intellij.packageChecker.model.Dependency
import com.intellij.packageChecker.model.impl.MutableModuleModel
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class IgnorableDependenciesServiceTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun anIgnoredPackageIsIgnoredInItsModuleOnlyAndLeftOutOfTheModel() {
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    val ignored = Package(PackageType.maven, "org.yaml", "snakeyaml", "1.33")
    val kept = Package(PackageType.maven, "org.slf4j", "slf4j-api", "2.0.9")

    // The ignore is keyed by package, version and module name, as the checks below show.
    ignoreVulnerability(project, ignored, "app", IgnoreReason.NOT_EXPLOITABLE.title.get())

    assertTrue(isPackageIgnored(project, ignored, "app"))
    assertFalse(isPackageIgnored(project, ignored, "other"))
    assertFalse(isPackageIgnored(project, ignored.copy(version = "2.0"), "app"))
    assertFalse(isPackageIgnored(project, kept, "app"))
    // Building the module drops the ignored package from its dependencies.
    val module = MutableModuleModel("app", null, null, emptySet(), project)
      .withDependencies(listOf(Dependency(ignored, emptySet()), Dependency(kept, emptySet())))
    assertEquals(listOf(kept), module.dependencies.map { it.pkg })

    // With ignoring turned off in the inspection, the stored ignore no longer applies.
    getInspectionInstanceIfIgnoringEnabled(project)!!.isIgnoringEnabled = false
    assertFalse(isPackageIgnored(project, ignored, "app"))
  }
}
