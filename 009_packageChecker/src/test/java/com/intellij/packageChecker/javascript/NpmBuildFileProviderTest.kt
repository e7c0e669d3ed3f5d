package com.intellij.packageChecker.javascript

import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.packageChecker.api.BuildFileProvider
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.readText
import kotlin.io.path.writeText

class NpmBuildFileProviderTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun readsTheInstalledPackagesOfPackageJsonAndRewritesAVersion() {
    dir.resolve("package.json").writeText("""{"name": "app", "dependencies": {"left-pad": "^1.3.0"}, "devDependencies": {"mocha": "^10.0.0"}}""")
    // The installed copy under node_modules gives the exact version; mocha is not installed and is
    // not expected among the packages.
    dir.resolve("node_modules/left-pad").createDirectories().resolve("package.json").writeText("""{"name": "left-pad", "version": "1.3.0"}""")
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    val provider = BuildFileProvider.EP_NAME.findExtensionOrFail(NpmBuildFileProvider::class.java, project)
    val file = provider.moduleScript(ModuleManager.getInstance(project).modules.single())!!

    val leftPad = Package(PackageType.npm, null, "left-pad", "1.3.0")
    assertEquals(listOf(leftPad), provider.importedPackages(file))

    // Only the left-pad range becomes the exact version; the rest of package.json must stay
    // exactly as written.
    provider.updatePackageDeclaration(file, leftPad, "1.3.1")
    assertEquals("""{"name": "app", "dependencies": {"left-pad": "1.3.1"}, "devDependencies": {"mocha": "^10.0.0"}}""",
                 dir.resolve("package.json").readText())
  }
}
