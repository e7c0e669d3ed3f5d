package com.intellij.packageChecker.service

import com.intellij.openapi.util.NlsSafe
import com.intellij.packageChecker.PackageCheckerBundle
import com.intellij.packageChecker.model.RemoteConfigService
import com.intellij.packageChecker.toolwindow.preview.PackageHtmlRenderer
import org.jetbrains.security.VulnerablePackage
import org.jetbrains.security.package_.Package
import java.util.Date

@NlsSafe
fun VulnerablePackage.generateInspectionMessage(
    property: String,
    safeVersion: String? = null,
    moduleName: String? = null,
    tree: String? = null,
): String {
    // Each optional part is appended only when its argument is non-null, in the fixed order safe
    // version, module, tree. The vulnerability list always comes last, so with only moduleName
    // given the body is the module line followed by the list.
    val messageBody = StringBuilder().apply {
        safeVersion?.let {
            append(PackageCheckerBundle.message("inspection.template.safe.version", it))
        }
        moduleName?.let {
            append(PackageCheckerBundle.message("inspection.template.module.name", it))
        }
        tree?.let {
            append(PackageCheckerBundle.message("inspection.template.tree", it))
        }
        append(PackageHtmlRenderer.getVulnerabilityList(vulnerabilities))
    }.toString()
    val copyright = RemoteConfigService.getInstance().copyrightOrEmpty
    // The property parameter is the bundle key to use, so callers pick the template while the
    // argument order stays fixed.
    return PackageCheckerBundle.message(
        property,
        pkg.humanReadableCoordinates,
        messageBody,
        copyright
    )
}

@NlsSafe
fun MaliciousPackage.generateInspectionMessage(): String {
    val maliciousListHtml = PackageHtmlRenderer.getVulnerabilityList(vulnerablePackage.vulnerabilities)
    val copyright = RemoteConfigService.getInstance().copyrightOrEmpty
    // This uses one fixed template key and has no optional safe version, module or tree parts.
    return PackageCheckerBundle.message(
        "malicious.inspection.template",
        vulnerablePackage.pkg.humanReadableCoordinates,
        maliciousListHtml,
        copyright
    )
}

/** What is known of a package's safety. */
open class PackageStatus(val pkg: Package)

/** A package that the server checked at [checkTime] and found safe, unless a subclass says otherwise. */
open class Checked(pkg: Package, open val checkTime: Date) : PackageStatus(pkg)

/** A package that the server reports as malicious. */
class MaliciousPackage(val vulnerablePackage: VulnerablePackage, checkTime: Date) : Checked(vulnerablePackage.pkg, checkTime)
