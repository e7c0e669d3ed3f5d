/*
 * Declares a memberless class whose private constructor stops code outside it from creating
 * instances.
 */
package com.jetbrains.rdserver.util

class StaticHelpers private constructor()
