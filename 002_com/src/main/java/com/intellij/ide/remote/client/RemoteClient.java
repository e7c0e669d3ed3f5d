package com.intellij.ide.remote.client;

/**
 * Declares no members, so instances carry only their type and identity.
 */
public class RemoteClient {
}
