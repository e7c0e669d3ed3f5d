package com.jetbrains.crypto;

/**
 * Declares no members, so instances carry only their type and identity.
 */
public class ChaChaCipherSuite {
}
