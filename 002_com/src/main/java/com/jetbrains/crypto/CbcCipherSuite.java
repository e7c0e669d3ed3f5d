package com.jetbrains.crypto;

/**
 * Declares no members, so instances differ from each other only by identity.
 */
public class CbcCipherSuite {
}
