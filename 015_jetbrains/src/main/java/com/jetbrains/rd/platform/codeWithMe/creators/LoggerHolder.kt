/*
 * Exposes one package-wide IntelliJ Logger whose category comes from the CreatorRegistry class.
 */
package com.jetbrains.rd.platform.codeWithMe.creators

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(CreatorRegistry::class.java)
