package com.intellij.packageChecker.python

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.jetbrains.python.packaging.PyRequirement
import com.jetbrains.python.packaging.PyRequirementParser
import org.jetbrains.security.package_.Package
import org.toml.lang.psi.TomlFile
import org.toml.lang.psi.TomlKeyValue
import org.toml.lang.psi.TomlLiteral
import org.toml.lang.psi.TomlPsiFactory
import org.toml.lang.psi.TomlTable

/**
 * Base of the TOML build files, whose tables [tables] map each package name to its version
 * specifier, `"*"` for any version; [updatePackageDeclaration] pins the version.
 */
abstract class TomlPythonBuildFileProvider(project: Project, private val tables: Set<String>) : PythonBuildFileProvider(project) {
  abstract fun buildFile(module: Module): VirtualFile?

  override fun moduleScript(module: Module): PsiFile? = buildFile(module)?.let { PsiManager.getInstance(project).findFile(it) }

  override fun getRequirementsFromFile(file: PsiFile): List<PyRequirement> =
    entries(file).mapNotNull { entry ->
      val name = entry.key.text
      // The python key gives the interpreter version, not a package.
      if (name == "python") return@mapNotNull null
      // Only literal values count; "*" and non-literals such as inline tables give no specifier,
      // meaning any version.
      val specifier = (entry.value as? TomlLiteral)?.text?.let { StringUtil.unquoteString(it) }?.takeUnless { it == "*" } ?: ""
      // The name and converted specifier form one requirement line, e.g. "requests" with "^2.28"
      // gives "requests>=2.28"; lines the parser rejects are dropped.
      PyRequirementParser.fromLine(name + pep440(specifier))
    }

  /** Poetry's `^1.2` and `~1.2` as `>=1.2`, a bare `1.2` as `==1.2`. */
  private fun pep440(specifier: String): String = when {
    // && binds tighter than ||: "^1.2" and "~1.2" become ">=1.2", while "~=1.2" passes on
    // unchanged.
    specifier.startsWith("^") || specifier.startsWith("~") && !specifier.startsWith("~=") -> ">=" + specifier.substring(1)
    // A specifier starting with a digit is an exact version: "1.2" gives "==1.2".
    specifier.firstOrNull()?.isDigit() == true -> "==$specifier"
    else -> specifier
  }

  override fun updatePackageDeclaration(file: PsiFile, pkg: Package, version: String) {
    val generator = TomlPsiFactory(project)
    // Keys match ignoring case; every listed table holding the key gets the quoted "==version"
    // literal.
    entries(file).filter { it.key.text.equals(pkg.name, ignoreCase = true) }
      .forEach { it.value?.replace(generator.createLiteral("\"==$version\"")) }
  }

  /**
   * Only top-level tables whose header is exactly one of [tables]; subtables such as a package's
   * own table are not read.
   */
  private fun entries(file: PsiFile): List<TomlKeyValue> =
    (file as? TomlFile)?.children.orEmpty().filterIsInstance<TomlTable>()
      .filter { it.header.key?.text in tables }
      .flatMap { it.entries }
}
