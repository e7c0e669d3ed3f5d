// Stand-in for the host's EditSourceOnEnterKeyHandler: the stand-in host opens no editors, so nothing is installed.
package com.intellij.util;

import javax.swing.JTree;

public final class EditSourceOnEnterKeyHandler {
  private EditSourceOnEnterKeyHandler() { }

  public static void install(JTree tree) { }
}
