/*
 * Declares an unchecked exception that carries no message or cause.
 */
package com.intellij.lang.typescript.compiler

internal class TypeScriptFileOutsideOfImportGraphException : RuntimeException()
