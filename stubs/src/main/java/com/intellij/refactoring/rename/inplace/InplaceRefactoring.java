// Stand-in for the host's InplaceRefactoring: only the members this project calls.
package com.intellij.refactoring.rename.inplace;

/** In-place renaming in an editor; the stand-in host has no editor balloons. */
public class InplaceRefactoring {
  private static boolean showBalloonInHeadlessMode;

  public static void setShowBalloonInHeadlessMode(boolean show) {
    // Only stored here; nothing in this stub reads the flag, unlike the host's class.
    showBalloonInHeadlessMode = show;
  }
}
