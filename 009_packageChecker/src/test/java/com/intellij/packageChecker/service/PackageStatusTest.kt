package com.intellij.packageChecker.service

import com.intellij.codeInspection.ProblemHighlightType
import org.jetbrains.security.CallToAction
import org.jetbrains.security.VulnerablePackage
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType
import org.jetbrains.security.problems.vulnerabilities.Vulnerability
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.util.Date

class PackageStatusTest {
  private val pkg = Package(PackageType.maven, "org.yaml", "snakeyaml", "1.33")

  private fun vulnerable(vararg scores: Double) =
    VulnerablePackage(pkg, scores.mapIndexed { i, score -> Vulnerability("CVE-2022-$i", score, "Code <injection>") },
                      CallToAction(CallToAction.Version("2.0")), null, "", "VULNERABLE")

  @Test
  fun inspectionMessagesOfVulnerableAndMaliciousPackages() {
    // Vulnerabilities are listed highest score first, and their descriptions are HTML-escaped.
    assertEquals("<html>Dependency <b>org.yaml:snakeyaml:1.33</b> is vulnerable<br>Safe version: 2.0" +
                 "<ul><li><b>CVE-2022-1</b> (9.8) Code &lt;injection&gt;</li><li><b>CVE-2022-0</b> (5.3) Code &lt;injection&gt;</li></ul></html>",
                 Vulnerable(vulnerable(5.3, 9.8), Date()).generateInspectionMessage("inspection.template", "2.0"))
    // The message for a malicious package has no safe-version line.
    assertEquals("<html>Dependency <b>org.yaml:snakeyaml:1.33</b> is malicious<ul><li><b>CVE-2022-0</b> (10.0) Code &lt;injection&gt;</li></ul></html>",
                 MaliciousPackage(vulnerable(10.0), Date()).generateInspectionMessage())
  }

  @Test
  fun theHighestScoreDecidesTheHighlighting() {
    // Only the highest score counts: 6.9 still gives a weak warning, 7.0 a warning and 9.0 an
    // error.
    assertEquals(ProblemHighlightType.WEAK_WARNING, Vulnerable(vulnerable(3.9, 6.9), Date()).problemHighlightType)
    assertEquals(ProblemHighlightType.WARNING, Vulnerable(vulnerable(2.0, 7.0), Date()).problemHighlightType)
    assertEquals(ProblemHighlightType.ERROR, Vulnerable(vulnerable(9.0), Date()).problemHighlightType)
  }
}
