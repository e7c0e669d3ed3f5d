package com.jetbrains.thinclient.connection.exceptions

import com.jetbrains.rd.platform.codeWithMe.c.b

/** A download or connection attempt failed; the retry loop tries again. */
class DownloadException(message: String) : Exception(message)

/** The host refused the connection, for the reason it gave. */
class RejectedConnectionException(val reason: String) : Exception(reason)

/** The host's product has no licensing descriptor on this client. */
class UnsupportedProductException(val productInfo: b) : Exception()
