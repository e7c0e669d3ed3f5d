// Stand-in for the host's com.intellij.openapi.ui.LoadingDecorator: only the members this project calls.
package com.intellij.openapi.ui;

public class LoadingDecorator {
  public Object getComponent() { return null; }
  public void setLoadingText(Object p0) {}
  public Object startLoading(boolean p0) { return null; }
  public Object stopLoading() { return null; }
  public LoadingDecorator(Object p0, Object p1, Object p2) {}
}
