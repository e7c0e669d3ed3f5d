package com.jetbrains.crypto.shaded.security.lib.cipher;

/** Marker for the parameters a cipher engine is set up with. */
public interface CipherParams {
}
