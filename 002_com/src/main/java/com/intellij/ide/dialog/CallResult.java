package com.intellij.ide.dialog;

/** The result of a call on a remote model: one of a fixed set of kinds, switched on by its ordinal. */
public class CallResult {
  /**
   * Nothing in this class assigns it, so every instance reports ordinal zero.
   */
  private int ordinal;

  public int ordinal() {
    return ordinal;
  }
}
