package com.jetbrains.thinclient.connection.errors

/** Stops the retry loop: no further attempt is made. */
open class StopException(message: String?) : Exception(message)

/** The server answered the download with an error. */
class DownloadFailedException(message: String?) : StopException(message)

/** The file to download is not there. */
class FileMissingException : StopException(null)

/** Every allowed retry failed. */
class RetriesExhaustedException(val attempts: Int, val retries: Int) : StopException("$attempts attempts, $retries retries")

/** The reconnection to the host failed. */
class ConnectionFailedException(message: String) : Exception(message)
