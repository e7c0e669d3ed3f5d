package com.jetbrains.crypto.shaded.security.lib.cipher.params;

import com.jetbrains.crypto.shaded.security.lib.cipher.CipherParams;

/** An RSA key (modulus and exponent), read by the engine by key. */
public class ChainKeyParams implements CipherParams {
}
