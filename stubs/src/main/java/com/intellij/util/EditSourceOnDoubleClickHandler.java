// Stand-in for the host's EditSourceOnDoubleClickHandler: the stand-in host opens no editors, so nothing is installed.
package com.intellij.util;

import javax.swing.JTree;

public final class EditSourceOnDoubleClickHandler {
  private EditSourceOnDoubleClickHandler() { }

  public static void install(JTree tree) { }
}
