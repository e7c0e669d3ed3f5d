// Stand-in for the host's InternalDecoratorImpl (a tool window's frame): only the members this project calls.
package com.intellij.toolWindow;

import javax.swing.JPanel;

public class InternalDecoratorImpl extends JPanel {
  private javax.swing.JComponent headerComponent;

  public javax.swing.JComponent getHeaderComponent() {
    return headerComponent;
  }

  public void setHeaderComponent(javax.swing.JComponent component) {
    headerComponent = component;
  }
}
