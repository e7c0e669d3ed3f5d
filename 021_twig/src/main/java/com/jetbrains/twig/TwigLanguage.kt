package com.jetbrains.twig

import com.intellij.lang.Language

/**
 * An object, so there is one instance, since the platform keeps one Language per ID.
 */
object TwigLanguage : Language("Twig")
