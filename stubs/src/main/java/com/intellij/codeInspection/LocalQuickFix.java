// Stand-in for the host's LocalQuickFix: only the members this project calls.
package com.intellij.codeInspection;

public interface LocalQuickFix {
  LocalQuickFix[] EMPTY_ARRAY = new LocalQuickFix[0];
}
