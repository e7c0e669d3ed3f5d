package com.intellij.packageChecker.python

import com.intellij.openapi.project.ProjectManager
import com.intellij.packageChecker.model.ProjectDependenciesModel
import com.intellij.packageChecker.model.impl.MutableModuleModel
import com.intellij.packageChecker.model.impl.ProjectDependenciesModelBase
import com.intellij.packageChecker.model.impl.ProjectDependenciesModelImpl
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import kotlin.io.path.writeText

class PythonDependenciesModelsTest {
  @TempDir
  lateinit var dir: Path

  private fun pypi(name: String, version: String) = Package(PackageType.pypi, null, name, version)

  private fun packagesOf(model: Class<out ProjectDependenciesModelBase<MutableModuleModel>>, file: String, text: String): Set<Package> {
    dir.resolve(file).writeText(text)
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    return ProjectDependenciesModel.EP_NAME.findExtensionOrFail(model, project).getAllModules()
      .single().dependencies.map { it.pkg }.toSet()
  }

  @Test
  fun requirementsTxtGivesPinnedAndUnpinnedPackages() {
    val packages = packagesOf(RequirementsTxtDependenciesModel::class.java, "requirements.txt",
                              "requests==2.31.0  # http\n\n# tools\nflask\n-r other.txt\nDjango[argon2]>=4.2,<5\n")
    // An unpinned requirement gets the version 0.0.0-ANY.
    assertEquals(setOf(pypi("requests", "2.31.0"), pypi("flask", "0.0.0-ANY"), pypi("Django", "4.2")), packages)
  }

  @Test
  fun setupPyGivesTheInstallRequirements() {
    val packages = packagesOf(SetupPyDependenciesModel::class.java, "setup.py",
                              "from setuptools import setup\n# 'ignored>=1'\nsetup(name='app', install_requires=['requests>=2.0', \"six\"])\n")
    assertEquals(setOf(pypi("requests", "2.0"), pypi("six", "0.0.0-ANY")), packages)
  }

  @Test
  fun pipfileGivesPackagesAndDevPackages() {
    val packages = packagesOf(PipenvDependenciesModel::class.java, "Pipfile",
                              "[[source]]\nurl = \"https://example.org/simple\"\n\n[packages]\nrequests = \"==2.31.0\"\n\n[dev-packages]\npytest = \"*\"\n")
    assertEquals(setOf(pypi("requests", "2.31.0"), pypi("pytest", "0.0.0-ANY")), packages)
  }

  @Test
  fun pyprojectGivesPoetryDependenciesButNotPython() {
    val packages = packagesOf(PoetryDependenciesModel::class.java, "pyproject.toml",
                              "[tool.poetry]\nname = \"app\"\n\n[tool.poetry.dependencies]\npython = \"^3.10\"\ndjango = \"^4.2\"\nrich = \"13.7.0\"\n")
    assertEquals(setOf(pypi("django", "4.2"), pypi("rich", "13.7.0")), packages)
  }

  @Test
  fun onlyTheModelsOfTheProjectsBuildFilesSupportIt() {
    // With only requirements.txt present, none of the other Python models supports the project.
    dir.resolve("requirements.txt").writeText("requests\n")
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    assertEquals(listOf(RequirementsTxtDependenciesModel::class.java),
                 ProjectDependenciesModelImpl.getInstance(project).models.map { it.javaClass })
  }
}
