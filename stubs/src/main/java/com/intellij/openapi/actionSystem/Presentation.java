// Stand-in for the host's Presentation: only the members this project calls.
package com.intellij.openapi.actionSystem;

public final class Presentation {
  private final java.beans.PropertyChangeSupport changes = new java.beans.PropertyChangeSupport(this);
  private final java.util.Map<Object, Object> clientProperties = new java.util.concurrent.ConcurrentHashMap<>();
  private volatile String text;
  private volatile javax.swing.Icon icon;
  private volatile boolean enabled = true;
  private volatile boolean visible = true;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    String old = this.text;
    this.text = text;
    changes.firePropertyChange("text", old, text);
  }

  public javax.swing.Icon getIcon() {
    return icon;
  }

  public void setIcon(javax.swing.Icon icon) {
    javax.swing.Icon old = this.icon;
    this.icon = icon;
    changes.firePropertyChange("icon", old, icon);
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    boolean old = this.enabled;
    this.enabled = enabled;
    changes.firePropertyChange("enabled", old, enabled);
  }

  public boolean isEnabledAndVisible() {
    return enabled && visible;
  }

  public void setEnabledAndVisible(boolean enabledAndVisible) {
    // No change events fire here, unlike setEnabled and the host's presentation.
    enabled = enabledAndVisible;
    visible = enabledAndVisible;
  }

  public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
    changes.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
    changes.removePropertyChangeListener(listener);
  }

  @SuppressWarnings("unchecked")
  public <T> T getClientProperty(com.intellij.openapi.util.Key<T> key) {
    return (T)clientProperties.get(key);
  }

  public <T> void putClientProperty(com.intellij.openapi.util.Key<T> key, T value) {
    if (value == null) clientProperties.remove(key);
    else clientProperties.put(key, value);
  }
}
