package com.jetbrains.crypto;

import com.jetbrains.crypto.core.internal.primitives.encoding.Endpoint;

/** A named digest with its encoding, as CipherFactory.createCipher picks it. */
public class CertificateSource<T> {
  private final T digest;
  private final Endpoint endpoint;

  /**
   * Both values are kept as passed with no null checks, and nothing here reads them.
   */
  public CertificateSource(T digest, Endpoint endpoint) {
    this.digest = digest;
    this.endpoint = endpoint;
  }
}
