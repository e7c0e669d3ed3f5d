// Stand-in for the host's JavaScript PSI JSTypeTextBuilder: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi;

public interface JSTypeTextBuilder {
  JSTypeTextBuilder append(String text);
}
