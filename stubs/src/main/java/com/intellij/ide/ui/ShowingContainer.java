// Stand-in for the host's ShowingContainer: only the members this project calls.
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** A hidden showing panel that holds components shown only on clients, so that they count as showing. */
public final class ShowingContainer {
  private static final ShowingContainer instance = new ShowingContainer();
  private final JPanel panel = new JPanel();

  public static ShowingContainer getInstance(Project project) {
    return instance;
  }

  public void add(JComponent component) {
    panel.add(component);
  }

  public void remove(JComponent component) {
    panel.remove(component);
  }
}
