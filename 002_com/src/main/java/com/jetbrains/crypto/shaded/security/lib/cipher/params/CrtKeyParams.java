package com.jetbrains.crypto.shaded.security.lib.cipher.params;

/** A private RSA key with its CRT factors, read by the engine by key. */
public class CrtKeyParams extends ChainKeyParams {
}
