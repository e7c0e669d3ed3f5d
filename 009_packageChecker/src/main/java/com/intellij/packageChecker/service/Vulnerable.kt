/*
 * Marks a checked package that has known vulnerabilities. It takes the highest CVSS score among
 * them, converts it to a severity, and maps that severity to an editor highlight level. Equality
 * ignores the check time.
 */
package com.intellij.packageChecker.service

import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.packageChecker.model.SeverityFactory
import org.jetbrains.security.VulnerablePackage
import org.jetbrains.security.problems.vulnerabilities.Severity
import java.util.Date

data class Vulnerable(val vulnerablePackage: VulnerablePackage, override val checkTime: Date) :
  Checked(vulnerablePackage.pkg, checkTime) {

  val maxSeverity: Severity by lazy {
    // This is computed once, on first access. maxOf throws NoSuchElementException if the
    // vulnerability list is empty.
    SeverityFactory.fromScore(vulnerablePackage.vulnerabilities.maxOf { it.cvssScore })
  }

  val problemHighlightType by lazy {
    // Low and Medium both give weak warnings, High gives a warning and only Critical gives an
    // error.
    when (maxSeverity.type) {
      Severity.Type.Low -> ProblemHighlightType.WEAK_WARNING
      Severity.Type.Medium -> ProblemHighlightType.WEAK_WARNING
      Severity.Type.High -> ProblemHighlightType.WARNING
      Severity.Type.Critical -> ProblemHighlightType.ERROR
    }
  }

  /**
   * Two results for the same package from different check times are equal, so a set keeps only one
   * of them.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Vulnerable

    return vulnerablePackage == other.vulnerablePackage
  }

  override fun hashCode(): Int {
    return vulnerablePackage.hashCode()
  }

  /**
   * No module name or dependency tree is passed, so the message body holds at most the safe
   * version and the vulnerability list.
   */
  fun generateInspectionMessage(property: String, safeVersion: String? = null): String {
    return vulnerablePackage.generateInspectionMessage(property, safeVersion)
  }
}
