package com.intellij.ide.license.ui;

import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.awt.BorderLayout;

/** A licence-dialog page over its model (the host of its banners); its layout is built by number, at run time. */
public abstract class BasePanel<T> extends JBPanel<BasePanel<T>> {
  enum Mode { REGULAR, COMPACT }

  protected final T host;
  /**
   * Package-private and mutable, and REGULAR until something in the package switches it.
   */
  Mode mode = Mode.REGULAR;

  BasePanel(T host) {
    this.host = host;
  }

  /**
   * The key is ignored, so this behaves exactly like the one-argument constructor.
   */
  BasePanel(long key, T host) {
    this(host);
  }

  void initLayout(long key) {
  }

  /**
   * Always zero unless overridden, whatever the key.
   */
  int getPageIndex(long key) {
    return 0;
  }

  void onStateUpdate(long key) {
  }

  int getSidesInsets() {
    // Scaled by the UI scale factor, e.g. 20 at 100% scale and 40 at 200%.
    return JBUI.scale(20);
  }

  JBPanel<?> createBannerContainer() {
    // Returns a new panel on each call, so repeated calls never share a container.
    return new JBPanel<>(new BorderLayout());
  }

  boolean isBannerOverlay() {
    return false;
  }
}
