package com.jetbrains.rd.platform.codeWithMe.frames.connection.errors

/** A connection that could not be made. */
class Failure(message: String) : Exception(message)
