package com.intellij.packageChecker.php

import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.packageChecker.model.ProjectDependenciesModel
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.writeText

class ComposerProjectDependenciesModelTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun findsTheModulesWithComposerJsonAndTheirPackages() {
    dir.resolve("api").createDirectories().resolve("composer.json").writeText(
      """{"require": {"php": ">=8.1", "ext-json": "*", "monolog/monolog": "^3.0"}, "require-dev": {"phpunit/phpunit": "~10.5"}}""")
    // web has no composer.json, so its module is not expected among the results.
    dir.resolve("web").createDirectories()
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    // Both modules have the same type; only the build file tells them apart.
    ModuleManager.getInstance(project).newModule(dir.resolve("api/api.iml").toString(), "WEB_MODULE")
    ModuleManager.getInstance(project).newModule(dir.resolve("web/web.iml").toString(), "WEB_MODULE")

    val model = ProjectDependenciesModel.EP_NAME.findExtensionOrFail(ComposerProjectDependenciesModel::class.java, project)
    assertTrue(model.supports(project))
    val module = model.getAllModules().single()
    assertEquals("api", module.id)
    assertEquals(setOf(Package(PackageType.composer, "monolog", "monolog", "3.0"), Package(PackageType.composer, "phpunit", "phpunit", "10.5")),
                 module.dependencies.map { it.pkg }.toSet())
  }
}
