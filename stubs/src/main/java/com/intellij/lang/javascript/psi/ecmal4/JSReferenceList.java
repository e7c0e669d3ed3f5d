// Stand-in for the host's JavaScript PSI JSReferenceList: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.ecmal4;

public interface JSReferenceList {
  String[] getReferenceTexts();
}
