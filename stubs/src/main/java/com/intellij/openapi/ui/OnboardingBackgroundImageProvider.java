// Stand-in for the host's com.intellij.openapi.ui.OnboardingBackgroundImageProvider: only the members this project calls.
package com.intellij.openapi.ui;

public class OnboardingBackgroundImageProvider {
  public Object getImage(boolean p0) { return null; }
  public static com.intellij.openapi.ui.OnboardingBackgroundImageProvider getInstance() { return null; }
  public void setBackgroundImageToDialog(Object p0, Object p1) {}
}
