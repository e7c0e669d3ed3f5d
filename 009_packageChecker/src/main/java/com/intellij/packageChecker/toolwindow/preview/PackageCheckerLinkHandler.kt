package com.intellij.packageChecker.toolwindow.preview

import com.intellij.openapi.diagnostic.logger

private const val PKG_COORDINATES = "pkgCoordinates"
private const val DEPENDENCY = "dependency"
/**
 * Fragment prefix that marks links this handler takes; the keys below name the parts parsed from
 * such a link.
 */
private const val PREFIX = "#package_checker"
private const val CVE = "cve"
private const val INSPECTION = "inspection"
private const val REFERENCE = "reference"
private const val MODULE_MODEL_ID = "moduleModelId"

// links to these hosts are considered trusted
private val TRUSTED_HOSTS = listOf("https://devhub.checkmarx.com/", "https://osv.dev/", "https://www.mend.io/")

/**
 * Shared by all link handling in this file.
 */
private val logger = logger<PackageCheckerLinkHandler>()
