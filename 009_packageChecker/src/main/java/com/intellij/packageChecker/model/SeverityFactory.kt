package com.intellij.packageChecker.model

import org.jetbrains.security.problems.vulnerabilities.Severity

object SeverityFactory {
  /** The CVSS rating of a score: below 4 low, below 7 medium, below 9 high, else critical. */
  fun fromScore(score: Double): Severity = Severity(
    when {
      // Each bound belongs to the next rating: 4.0 is Medium, 9.0 Critical; NaN falls through to
      // Critical.
      score < 4.0 -> Severity.Type.Low
      score < 7.0 -> Severity.Type.Medium
      score < 9.0 -> Severity.Type.High
      else -> Severity.Type.Critical
    }
  )
}
