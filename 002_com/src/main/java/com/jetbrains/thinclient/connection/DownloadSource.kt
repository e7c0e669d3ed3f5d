package com.jetbrains.thinclient.connection

/** How often a download may be retried; [canRetry] means without limit. */
class RetrySpec(private val retries: Int, private val unlimited: Boolean) {
  fun retries(): Int = retries

  fun canRetry(): Boolean = unlimited
}

/** The url a session is fetched from, with its retry rules and the number of attempts made. */
class DownloadSource(private val url: String, private val retrySpec: RetrySpec = RetrySpec(5, false)) {
  /**
   * Counted per instance. withUrl gives a new source that starts again at 0, and the default spec
   * allows 5 retries, limited.
   */
  private var attempts = 0

  fun getUrl(): String = url

  /**
   * Keeps the retry spec but not the attempt count.
   */
  fun withUrl(url: String): DownloadSource = DownloadSource(url, retrySpec)

  fun retryState(): RetrySpec = retrySpec

  fun attempts(): Int = attempts

  /**
   * Pre-increment, so the first call returns 1.
   */
  fun nextAttempt(): Int = ++attempts
}
