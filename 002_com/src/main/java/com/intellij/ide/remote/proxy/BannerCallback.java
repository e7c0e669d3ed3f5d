package com.intellij.ide.remote.proxy;

public class BannerCallback<T> {
  /**
   * Both kinds are null, so ERROR == INFO holds and neither can key a lookup apart.
   */
  public static final BannerCallback ERROR = null;
  public static final BannerCallback INFO = null;
  public static int W() { return 0; }
  public static int c() { return 0; }
  public static int controlFlag() { return 0; }
  public static int currentFlag() { return 0; }
  public static int nextFlag() { return 0; }
}
