package com.intellij.packageChecker.inspection

import com.intellij.codeInspection.InspectionManager
import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.LocalQuickFix
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.packageChecker.model.ProjectDependenciesModel
import com.intellij.packageChecker.service.MaliciousPackage
import com.intellij.packageChecker.service.PackageChecker
import com.intellij.packageChecker.service.Vulnerable
import com.intellij.packageChecker.service.generateInspectionMessage
import com.intellij.psi.PsiFile
import org.jetbrains.security.package_.Package

/**
 * Marks the declarations of vulnerable and malicious packages in build files. Its settings keep
 * the packages ignored in each module, with the reason.
 */
class VulnerableLibrariesLocalInspection : LocalInspectionTool() {
  /**
   * When false, ignored entries are kept but not applied.
   */
  var isIgnoringEnabled: Boolean = true

  /** "module|coordinates" of each ignored package, to the reason given. */
  var ignoredPackages: MutableMap<String, String> = linkedMapOf()

  /**
   * Ignoring the same package in the same module again replaces the stored reason.
   */
  fun ignoreVulnerability(project: Project, pkg: Package, moduleName: String, reason: String) {
    ignoredPackages[key(pkg, moduleName)] = reason
  }

  fun isIgnorable(pkg: Package, moduleName: String): Boolean = key(pkg, moduleName) in ignoredPackages

  override fun checkFile(file: PsiFile, manager: InspectionManager, isOnTheFly: Boolean): Array<ProblemDescriptor>? {
    val project = file.project
    // Null for a file outside any module; such a file's packages can never be ignored.
    val moduleName = ModuleUtilCore.findModuleForFile(file)?.name
    val checker = PackageChecker.getInstance(project)
    // Every model that supports the file adds its declarations, so a file supported by two models
    // is reported twice.
    return ProjectDependenciesModel.EP_NAME.getExtensions(project)
      .filter { it.supports(file) }
      .flatMap { it.declaredDependencies(file) }
      .mapNotNull { declaration ->
        val element = declaration.psiElement ?: return@mapNotNull null
        // Declarations with no element, and packages ignored in this module, produce no problem.
        if (moduleName != null && isIgnoringEnabled && isIgnorable(declaration.pkg, moduleName)) return@mapNotNull null
        // Statuses other than vulnerable and malicious produce no problem.
        when (val status = checker.getStatus(declaration.pkg)) {
          is Vulnerable -> manager.createProblemDescriptor(element, status.generateInspectionMessage(VULNERABLE_TEMPLATE,
            status.vulnerablePackage.callToAction?.newVersion?.value), isOnTheFly, LocalQuickFix.EMPTY_ARRAY, status.problemHighlightType)
          is MaliciousPackage -> manager.createProblemDescriptor(element, status.generateInspectionMessage(), isOnTheFly,
            LocalQuickFix.EMPTY_ARRAY, ProblemHighlightType.ERROR)
          else -> null
        }
      }
      .toTypedArray()
  }

  /**
   * For module "app" the key is "app|" followed by the package's readable coordinates.
   */
  private fun key(pkg: Package, moduleName: String) = "$moduleName|${pkg.humanReadableCoordinates}"

  companion object {
    /**
     * The message key passed to generateInspectionMessage for vulnerable packages.
     */
    const val VULNERABLE_TEMPLATE = "inspection.template"
  }
}
