// Stand-in for the host's Presentation: only the members this project calls.
package com.intellij.openapi.actionSystem;

public final class Presentation {
  private volatile String text;
  private volatile boolean enabled = true;
  private volatile boolean visible = true;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabledAndVisible() {
    return enabled && visible;
  }

  public void setEnabledAndVisible(boolean enabledAndVisible) {
    enabled = enabledAndVisible;
    visible = enabledAndVisible;
  }
}
