package com.intellij.ide.remote.proxy;

/**
 * Declares no methods and serves only as a type.
 */
public interface Event {
}
