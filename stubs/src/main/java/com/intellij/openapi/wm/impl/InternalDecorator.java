// Stand-in for the host's InternalDecorator: only the members this project calls.
package com.intellij.openapi.wm.impl;

import javax.swing.JPanel;
import java.awt.BorderLayout;

/** The panel around a tool window's content: its header and the content. */
public abstract class InternalDecorator extends JPanel {
  protected InternalDecorator() {
    super(new BorderLayout());
  }
}
