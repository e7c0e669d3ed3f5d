package com.intellij.ide.license.ui;

import com.intellij.ide.dialog.CallResult;
import com.intellij.ui.components.JBPanel;

/** A licence-dialog page of the wizard: its step's kind and the step; its layout is built by number, at run time. */
public abstract class BasePanel2<T> extends JBPanel<BasePanel2<T>> {
  /**
   * Keeps neither the kind nor the step, and the key is ignored as well.
   */
  BasePanel2(long key, CallResult kind, T step) {
  }

  abstract void onInit(long key);

  /**
   * Implementors receive the key in two parts, a short and a long.
   */
  public abstract void dispatchEvent(short keyHigh, long keyLow);
}
