package com.jetbrains.crypto.shaded.security.lib.cipher.params;

import com.jetbrains.crypto.shaded.security.lib.cipher.CipherParams;

/** Parameters wrapping other parameters; the engine unwraps them (by key) to the key itself. */
public class ParamsWrapper implements CipherParams {
}
