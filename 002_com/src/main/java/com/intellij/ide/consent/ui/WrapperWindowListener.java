package com.intellij.ide.consent.ui;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;

/** Follows a consent dialog's window; what it does is reached by number, at run time. */
public class WrapperWindowListener extends WindowAdapter {
  /**
   * Keeps no reference to the wrapper and overrides no WindowAdapter method.
   */
  public WrapperWindowListener(DialogWrapper wrapper) {}
}
