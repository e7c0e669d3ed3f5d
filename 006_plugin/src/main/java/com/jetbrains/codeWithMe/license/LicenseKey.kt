package com.jetbrains.codeWithMe.license

/** A licence key's text, as the licence checks hand it to the host's key checks. */
class LicenseKey(val text: String)
