package com.intellij.packageChecker.python

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VfsUtil
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.jetbrains.python.packaging.PyPackageUtil
import com.jetbrains.python.packaging.PyRequirement
import com.jetbrains.python.packaging.PyRequirementParser
import org.jetbrains.security.package_.Package

/** A module's requirements.txt: one requirement a line. */
class RequirementsTxtBuildFileProvider(project: Project) : PythonBuildFileProvider(project) {
  override val id = "requirements.txt"

  /**
   * Only the file PyPackageUtil finds for the module; null when absent or not loadable as PSI.
   */
  override fun moduleScript(module: Module): PsiFile? =
    PyPackageUtil.findRequirementsTxt(module)?.let { PsiManager.getInstance(project).findFile(it) }

  override fun getRequirementsFromFile(file: PsiFile): List<PyRequirement> = PyRequirementParser.fromText(file.text)

  override fun supports(file: PsiFile) = file.name == id

  /** Pins the package's line to `name==version`. */
  override fun updatePackageDeclaration(file: PsiFile, pkg: Package, version: String) {
    // Without a backing virtual file the file is left unchanged.
    val virtualFile = file.virtualFile ?: return
    // Each line is rewritten on its own; unparsable lines and other packages stay as written.
    val lines = file.text.lines().map { line ->
      val requirement = PyRequirementParser.fromLine(line)
      // Every line naming the package is pinned, comparing names without case.
      if (requirement != null && requirement.name.equals(pkg.name, ignoreCase = true)) pinVersion(line, requirement.name, version) else line
    }
    // Written through the VFS; lines() also splits "\r\n", so rejoining with "\n" turns every line
    // ending into "\n".
    VfsUtil.saveText(virtualFile, lines.joinToString("\n"))
  }

  /** Replaces only the version part of [line], keeping extras, markers, options and comments. */
  private fun pinVersion(line: String, name: String, version: String): String {
    // Group 1 is the name with optional extras, group 2 the marker, comment or option tail:
    // "foo[bar] >=1.0 ; python_version<'3'" gives "foo[bar]==2.0 ; python_version<'3'". A line
    // that doesn't match becomes a bare pin.
    val match = Regex("""^(\s*[A-Za-z0-9][A-Za-z0-9._-]*\s*(?:\[[^\]]*])?\s*)[^;#]*?(\s*(?:;.*|\s#.*|\s--.*)?)$""").find(line)
      ?: return "$name==$version"
    // Spaces after the name are trimmed so the pin reads "name==version".
    return "${match.groupValues[1].trimEnd()}==$version${match.groupValues[2]}"
  }
}
