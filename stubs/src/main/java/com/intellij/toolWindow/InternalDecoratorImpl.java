// Stand-in for the host's InternalDecoratorImpl (a tool window's frame): only the members this project calls.
package com.intellij.toolWindow;


public class InternalDecoratorImpl extends com.intellij.openapi.wm.impl.InternalDecorator {
  private javax.swing.JComponent headerComponent;

  public javax.swing.JComponent getHeaderComponent() {
    return headerComponent;
  }

  public void setHeaderComponent(javax.swing.JComponent component) {
    headerComponent = component;
  }
}
