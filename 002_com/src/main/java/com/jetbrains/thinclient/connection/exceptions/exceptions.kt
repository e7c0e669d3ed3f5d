package com.jetbrains.thinclient.connection.exceptions

/** A download or connection attempt failed; the retry loop tries again. */
class DownloadException(message: String) : Exception(message)

/** The host refused the connection, for the reason it gave. */
class RejectedConnectionException(val reason: String) : Exception(reason)
