/*
 * Queries a remote package database over HTTP for the status of packages, in batches, retrying
 * failed requests. getStatusForPackages splits the input into chunks of 4096 and builds a request
 * for each chunk with createRequestDto. It posts the request through getPackagesFromServer and
 * maps each returned DTO through the caller's transform. A chunk whose attempts all fail gets a
 * fallback value for each of its packages, so the remaining chunks are still checked. The
 * objectMapper and the lazily built httpClient are shared by all calls.
 */
package com.intellij.packageChecker.model

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.intellij.util.LineSeparator
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import org.jetbrains.security.ClientData
import org.jetbrains.security.dto.HashesDto
import org.jetbrains.security.dto.RequestDto
import org.jetbrains.security.exceptions.AnalysisException
import org.jetbrains.security.exceptions.AnalysisExceptionScope
import org.jetbrains.security.package_.Package
import java.io.IOException
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

open class GeneralRepositoryServer(
        private val clientData: ClientData,
        private val packagesUrlString: String,
        private val dbBaseUrl: ResourceUrl,
        private val attemptsToCheck: Int = 3,
        private val requestTimeout: Duration = Duration.ofMinutes(5),
) {

    private val chunkSize = 4096

    protected val objectMapper: ObjectMapper = ObjectMapper()
            .registerKotlinModule()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /**
     * Built on first use, so the header parameters are read when the first request is sent, not
     * when the object is constructed.
     */
    protected val httpClient by lazy { HttpClientApi(HttpClientHeadersService.getInstance().headerParams, requestTimeout) }

    protected suspend fun <T, DTO> getStatusForPackages(
            pkgs: Iterable<Package>,
            bodyHandler: HttpResponse.BodyHandler<List<DTO>>,
            transform: (DTO) -> T,
            allAttemptsFailed: (Package) -> T,
    ): List<T> {
        // With zero attempts the retry loop would never run, and every chunk would get the
        // fallback value.
        require(attemptsToCheck > 0)

        val destination = mutableListOf<T>()

        for (pkgChunk in pkgs.chunked(chunkSize)) {
            currentCoroutineContext().ensureActive()

            var result: List<T>? = null
            var attempt = 0
            var throwable: AnalysisException? = null
            // Stops at the first successful attempt; result stays null only if every attempt
            // threw.
            while (result == null && attempt < attemptsToCheck) {
                attempt++
                try {
                    result = if (pkgChunk.isEmpty()) {
                        emptyList()
                    } else {
                        // The path is appended to the base URL as is, with no separator inserted.
                        getPackagesFromServer(dbBaseUrl.url + packagesUrlString, createRequestDto(pkgChunk), bodyHandler)
                                .map(transform)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val message = "Failed to check dependencies on server: ${dbBaseUrl.url}"
                    when (e) {
                        is IOException, is IllegalArgumentException, is AnalysisException -> {
                            logger.warn(message)
                            logger.debug(e)
                            // Only the last recorded failure is kept; other exception types are
                            // wrapped as a USER-scope AnalysisException, using the exception's
                            // message or its class name.
                            throwable = if (e is AnalysisException) e else AnalysisException(
                                    message,
                                    AnalysisExceptionScope.USER,
                                    e.message ?: e::class.java.simpleName
                            )
                        }
                    }
                    // Linear backoff: with the default of 3 attempts the waits are 200, 400 and
                    // 600 ms, including one after the final failure.
                    delay(attempt * 200L)
                }
            }

            // Fallback path: it logs the stack of the last failure and maps each package of the
            // chunk through allAttemptsFailed.
            destination += result ?: run {
                throwable?.let {
                    logger.warn(it.stackTrace.joinToString(LineSeparator.getSystemLineSeparator().separatorString))
                }
                pkgChunk.map { allAttemptsFailed(it) }
            }
        }
        return destination
    }

    private fun createRequestDto(packageChunk: List<Package>): RequestDto {
        val packageDTOs = packageChunk.map { pkg -> pkg.searchKey }

        return HashesDto(packageDTOs, clientData.anonymousToken, clientData.applicationMode)
    }

    private suspend fun <DTO> getPackagesFromServer(
            url: String,
            requestData: RequestDto,
            bodyHandler: HttpResponse.BodyHandler<List<DTO>>
    ): List<DTO> {
        try {
            val requestDataJson = objectMapper.writeValueAsString(requestData)
            val bodyPublisher = HttpRequest.BodyPublishers.ofString(requestDataJson)
            return httpClient.post(url, bodyPublisher, bodyHandler).body()
        } catch (e: Exception) {
            // Every failure, including JSON serialization errors, becomes an AnalysisException
            // that names the URL; the original exception is not attached as its cause.
            throw AnalysisException(
                    "Failed to check dependencies on server: $url",
                    AnalysisExceptionScope.USER,
            )
        }
    }
}
