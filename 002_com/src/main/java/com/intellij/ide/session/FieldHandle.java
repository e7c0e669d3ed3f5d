package com.intellij.ide.session;

/**
 * The type parameter is declared, but no member uses it.
 */
public class FieldHandle<T> {
}
