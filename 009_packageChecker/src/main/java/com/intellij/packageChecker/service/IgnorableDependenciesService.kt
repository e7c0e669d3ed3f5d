/*
 * Reads the VulnerableLibrariesLocal inspection from the project's current inspection profile.
 * ignoreVulnerability records an ignore for a package in a module and logs a usage statistic. The
 * other two functions report whether ignoring is enabled and whether a package is ignored.
 */
package com.intellij.packageChecker.service

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.packageChecker.fus.PackageCheckerUsageStat
import com.intellij.packageChecker.inspection.VulnerableLibrariesLocalInspection
import com.intellij.profile.codeInspection.InspectionProjectProfileManager
import org.jetbrains.security.package_.Package

fun ignoreVulnerability(project: Project, pkg: Package, moduleName: String, reason: String) {
  ApplicationManager.getApplication().runWriteAction {
    val profile = InspectionProjectProfileManager.getInstance(project).currentProfile
    val entry = profile.getInspectionTool("VulnerableLibrariesLocal", project)?.tool
    // The cast throws if the profile has no such tool or the tool is of another type.
    val inspection = entry as VulnerableLibrariesLocalInspection
    inspection.ignoreVulnerability(project, pkg, moduleName, reason)
    // The statistic records the reason after it is mapped by IgnoreReason.getOriginalReason.
    PackageCheckerUsageStat.dependencyIsIgnored.log(IgnoreReason.getOriginalReason(reason))
  }
}

fun getInspectionInstanceIfIgnoringEnabled(project: Project): VulnerableLibrariesLocalInspection? {
  val profile = InspectionProjectProfileManager.getInstance(project).currentProfile
  val entry = profile.getInspectionTool("VulnerableLibrariesLocal", project)?.tool ?: return null
  val inspection = entry as? VulnerableLibrariesLocalInspection ?: return null
  // Disabled ignoring is treated the same as a missing inspection.
  return if (inspection.isIgnoringEnabled) inspection else null
}

fun isPackageIgnored(project: Project, pkg: Package, moduleName: String): Boolean {
  // Returns false when the inspection is missing, of another type, or has ignoring disabled.
  val inspection = getInspectionInstanceIfIgnoringEnabled(project) ?: return false
  return inspection.isIgnorable(pkg, moduleName)
}
