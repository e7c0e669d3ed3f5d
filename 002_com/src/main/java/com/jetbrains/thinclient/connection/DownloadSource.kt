package com.jetbrains.thinclient.connection

/** How often a download may be retried, and how long to wait between tries; [canRetry] means without limit. */
class RetrySpec(private val retries: Int, private val unlimited: Boolean, private val delayMillis: Long) {
  fun retries(): Int = retries

  fun canRetry(): Boolean = unlimited

  fun delayMillis(): Long = delayMillis
}

/** The url a session is fetched from, with its retry rules and the number of attempts made. */
class DownloadSource(private val url: String, private val retrySpec: RetrySpec = RetrySpec(5, false, 1000)) {
  private var attempts = 0

  fun getUrl(): String = url

  fun withUrl(url: String): DownloadSource = DownloadSource(url, retrySpec)

  fun retryState(): RetrySpec = retrySpec

  fun attempts(): Int = attempts

  fun nextAttempt(): Int = ++attempts
}
