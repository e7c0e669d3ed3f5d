package com.intellij.ide.remote.proxy;

/** The join-session page's model; its members are reached by number, connect by name. */
public class ClientSession2 {
  /**
   * Returns at once and has no effect, so no connection is made.
   */
  public void connect() {}
}
