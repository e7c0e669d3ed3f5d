// Stand-in for the host's language service tool window: the stand-in host shows no tool windows.
package com.intellij.lang.javascript.service.ui;

import java.util.function.BooleanSupplier;

public class JSLanguageServiceToolWindowManager {
  public void lazyInit(BooleanSupplier needInit) { }

  public void cleanErrorsPanel() { }

  public void resetToolWindow() { }

  public void partiallyResetToolWindow() { }
}
