// Stand-in for the host's CollapsibleRow (Kotlin UI DSL): only the members this project calls.
package com.intellij.ui.dsl.builder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A titled group whose title button shows or hides its content; listeners hear each change. */
public class CollapsibleRow {
  private final JPanel component = new JPanel(new BorderLayout());
  private final JComponent content;
  private final List<Function1<? super Boolean, Unit>> listeners = new CopyOnWriteArrayList<>();
  private boolean expanded = true;

  public CollapsibleRow(String title, JComponent content) {
    this.content = content;
    JButton toggle = new JButton(title);
    toggle.addActionListener(e -> setExpanded(!expanded));
    component.add(toggle, BorderLayout.NORTH);
    component.add(content, BorderLayout.CENTER);
  }

  public JPanel getComponent() {
    return component;
  }

  public boolean getExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    if (this.expanded == expanded) return;
    this.expanded = expanded;
    content.setVisible(expanded);
    for (Function1<? super Boolean, Unit> listener : listeners) listener.invoke(expanded);
  }

  public void addExpandedListener(Function1<? super Boolean, Unit> listener) {
    listeners.add(listener);
  }
}
