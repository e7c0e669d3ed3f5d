package com.intellij.packageChecker.model

import org.jetbrains.security.package_.Package

/** The package's namespace and name, without its version. */
fun Package.simplifiedCoordinates(): String = listOfNotNull(namespace, name).joinToString(":")
