package com.jetbrains.crypto;

public class ClientException extends RuntimeException {
  /**
   * Both return null rather than an empty array, so guard before iterating.
   */
  public static String[] currentFlags() { return null; }
  public static String[] flags() { return null; }
  public ClientException(Object p0) {}
}
