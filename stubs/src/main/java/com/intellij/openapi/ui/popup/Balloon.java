// Stand-in for the host's Balloon: only the members this project calls.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.util.ui.PositionTracker;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import java.awt.Dimension;
import java.awt.Rectangle;

public interface Balloon extends Disposable, LightweightWindow {
  enum Position { below, above, atLeft, atRight }

  void show(RelativePoint target, Position position);

  default void show(PositionTracker<Balloon> tracker, Position position) { }

  default void show(JLayeredPane pane) { }

  default void showInCenterOf(JComponent component) { }

  default Dimension getPreferredSize() { return new Dimension(); }

  default void setBounds(Rectangle bounds) { }

  default void addListener(JBPopupListener listener) { }

  default void setAnimationEnabled(boolean enabled) { }

  default void hide() { }

  default void hide(boolean ok) { }

  default boolean wasFadedIn() { return false; }

  default boolean wasFadedOut() { return false; }

  /**
   * Always false here, even after dispose(). The host's balloon answers true once it is disposed.
   */
  default boolean isDisposed() { return false; }

  default void setTitle(String title) { }

  default void revalidate() { }

  default void revalidate(PositionTracker<Balloon> tracker) { }

  @Override
  default void dispose() { }
}
