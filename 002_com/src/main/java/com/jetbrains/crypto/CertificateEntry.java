package com.jetbrains.crypto;

/** A certificate entry wrapping another one; its checks are reached by key. */
public class CertificateEntry<T> {
  /**
   * Keeps neither the wrapped entry nor the key.
   */
  public CertificateEntry(T entry, long key) {}
}
