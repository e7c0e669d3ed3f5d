package com.intellij.ide.dialog;

import com.intellij.openapi.Disposable;

import javax.swing.JPanel;

/** The main dialog's options panel over its channel; its content is built by number, at run time. */
public class ConsentPanel extends JPanel implements Disposable {
  /**
   * Keeps none of its arguments, so the panel starts with no children.
   */
  public ConsentPanel(ChannelHandle channel, long key, MainDialog dialog) {}

  @Override
  public void dispose() {}
}
