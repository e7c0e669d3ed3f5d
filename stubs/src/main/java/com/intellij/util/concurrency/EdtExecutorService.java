// Stand-in for the host's com.intellij.util.concurrency.EdtExecutorService: only the members this project calls.
package com.intellij.util.concurrency;

public class EdtExecutorService {
  public static Object getInstance() { return null; }
}
