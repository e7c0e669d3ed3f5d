package com.intellij.ide.license.ui;

/**
 * Declares no methods, so implementing it commits a class to nothing.
 */
public interface Configurable2 {
}
