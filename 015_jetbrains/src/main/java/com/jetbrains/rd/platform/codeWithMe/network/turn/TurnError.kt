package com.jetbrains.rd.platform.codeWithMe.network.turn

/** A TURN relay refused or failed a request. */
class TurnError(message: String) : Exception(message)
