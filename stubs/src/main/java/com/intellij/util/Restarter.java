// Stand-in for the host's Restarter: only the members this project calls.
package com.intellij.util;

import java.util.List;

/** Keeps the arguments the host would start with again after a restart. */
public final class Restarter {
  private static volatile List<String> mainAppArgs = List.of();

  private Restarter() { }

  public static void setMainAppArgs(List<String> args) {
    mainAppArgs = List.copyOf(args);
  }
}
