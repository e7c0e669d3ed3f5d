package com.jetbrains.crypto.shaded.security.lib.cipher.services;

/** What a cipher service is registered with: its name, strength, parameters and purpose. */
public class ServiceProperties {
  public ServiceProperties(Object name, int bitsOfSecurity, long key, Object params, Object purpose) {
  }
}
