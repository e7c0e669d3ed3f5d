package com.jetbrains.codeWithMe.model

/** The fingerprints of the trusted hosts, as the protocol shares them. */
data class FingerprintsData(val fingerprints: List<String>)
