// Stand-in for the host's Function: only the members this project calls.
package com.intellij.util;

@FunctionalInterface
public interface Function<Param, Result> {
  Result fun(Param param);
}
