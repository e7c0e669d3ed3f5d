/*
 * Queries a remote vulnerability database for packages and sends false-positive reports, building
 * on the HTTP client, object mapper, logger and status helpers of GeneralRepositoryServer.
 * getVulnerabilities passes getStatusForPackages three pieces: a decoder for the response body, a
 * DTO-to-model converter, and a builder for placeholder results. reportFalsePositive serializes
 * one report and posts it to the database URL joined with the report path.
 */
package com.intellij.packageChecker.model

import com.fasterxml.jackson.core.type.TypeReference

import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.net.http.HttpTimeoutException
import java.time.Duration

import org.jetbrains.security.ClientData
import org.jetbrains.security.VulnerabilitiesRepository
import org.jetbrains.security.VulnerablePackage
import org.jetbrains.security.dto.FalsePositiveReport
import org.jetbrains.security.dto.VulnerablePackageDto
import org.jetbrains.security.package_.Package
import org.jetbrains.security.problems.vulnerabilities.Vulnerability

class VulnerabilitiesRepositoryServer(
        private val clientData: ClientData,
        private val dbBaseUrl: ResourceUrl,
        packagesUrlString: String,
        private val falsePositiveUrl: String = "/report",
        attemptsToCheck: Int = 3,
        requestTimeout: Duration = Duration.ofMinutes(5)
) : GeneralRepositoryServer(clientData, packagesUrlString, dbBaseUrl, attemptsToCheck, requestTimeout), VulnerabilitiesRepository {

    override suspend fun getVulnerabilities(pkgs: Iterable<Package>): List<VulnerablePackage> =
            getStatusForPackages(pkgs, {
                HttpResponse.BodySubscribers.mapping(HttpResponse.BodySubscribers.ofByteArray()) {
                    // The anonymous TypeReference subclass keeps the List element type at runtime,
                    // so Jackson builds VulnerablePackageDto items rather than generic maps.
                    objectMapper.readValue(it, object : TypeReference<List<VulnerablePackageDto>>() {})
                }
            }, VulnerablePackageDto::toVulnerablePackage) {
                // Placeholder result with no vulnerabilities, null details, a failure message and
                // the status UNCHECKED.
                VulnerablePackage(it, emptyList(), null, null, "Failed to check", "UNCHECKED")
            }

    override suspend fun reportFalsePositive(pkg: Package, vulnerability: Vulnerability) {
        // The report identifies the client only by its anonymous token.
        val falsePositiveReport = FalsePositiveReport(vulnerability.cve, pkg.searchKey, clientData.anonymousToken)
        try {
            val falsePositiveReportJson = objectMapper.writeValueAsString(falsePositiveReport)
            // The path is appended with no separator added, so the default "/report" supplies the
            // slash itself.
            val response = httpClient.post("${dbBaseUrl.url}$falsePositiveUrl", HttpRequest.BodyPublishers.ofString(falsePositiveReportJson), HttpResponse.BodyHandlers.ofString())
            // A non-success status is only logged; the caller gets no error.
            if (!isSuccess(response.statusCode())) {
                logger.warn("Error during reporting FP, errorCode: ${response.statusCode()}")
            }
        } catch (e: HttpTimeoutException) {
            logger.warn("Error during reporting FP, timeout reached")
        }
    }
}
