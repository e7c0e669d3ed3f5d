// Stand-in for the host's HintManager: only the members this project calls.
package com.intellij.codeInsight.hint;

/** The editor hints shown; the stand-in host shows none. */
public class HintManager {
  private static final HintManager instance = new HintManager();

  public static HintManager getInstance() {
    return instance;
  }

  public void hideAllHints() { }
}
