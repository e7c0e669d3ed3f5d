// Stand-in for the host's CopyPasteManager: only the members this project calls.
package com.intellij.openapi.ide;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;

public class CopyPasteManager {
  private static final CopyPasteManager instance = new CopyPasteManager();

  public static CopyPasteManager getInstance() {
    return instance;
  }

  /** Puts the content on the system clipboard; a headless machine has none. */
  public void setContents(Transferable content) {
    if (!GraphicsEnvironment.isHeadless()) Toolkit.getDefaultToolkit().getSystemClipboard().setContents(content, null);
  }
}
