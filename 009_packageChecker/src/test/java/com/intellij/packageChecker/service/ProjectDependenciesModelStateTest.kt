package com.intellij.packageChecker.service

import com.intellij.openapi.project.ProjectManager
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class ProjectDependenciesModelStateTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun keepsThePackagesAcrossASaveAndLoadAndFillsOnlyWhenEmpty() {
    val packages = setOf(Package(PackageType.maven, "org.slf4j", "slf4j-api", "2.0.9"), Package(PackageType.pypi, null, "requests", "2.31.0"))
    val state = ProjectDependenciesModelState.getInstance(ProjectManager.getInstance().loadAndOpenProject(dir.toString()))
    state.updateState(packages)

    val converter = ProjectDependenciesModelState.PackagesConverter()
    // A round trip through the converter's string form must give back the same set.
    val saved = converter.toString(state.state.packages)!!
    val loaded = ProjectDependenciesModelState()
    loaded.loadState(ProjectDependenciesModelState.State().apply { this.packages = converter.fromString(saved) })
    assertEquals(packages, loaded.state.packages)

    val other = setOf(Package(PackageType.npm, null, "left-pad", "1.3.0"))
    // updateState fills only an empty state, so this update is ignored.
    loaded.updateState(other)
    assertEquals(packages, loaded.state.packages)
    // After clearState the state is empty and the next update is taken.
    loaded.clearState()
    loaded.updateState(other)
    assertEquals(other, loaded.state.packages)
  }
}
