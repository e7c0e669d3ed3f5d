package com.intellij.ide.remote;

/**
 * Declares no members, so instances differ from each other only by identity.
 */
public class UrlBuilder {
}
