package com.jetbrains.crypto.shaded.security.lib.cipher;

import org.bouncycastle.crypto.DataLengthException;

/** Input too long for the cipher: BouncyCastle's data-length failure under the name the engine uses. */
public class InputLengthException extends DataLengthException {
  /**
   * Keeps the message, and callers that catch BouncyCastle's DataLengthException catch this too.
   */
  public InputLengthException(String message) {
    super(message);
  }
}
