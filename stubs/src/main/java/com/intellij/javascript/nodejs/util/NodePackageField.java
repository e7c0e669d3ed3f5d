// Stand-in for the host's NodePackageField: a field to choose a package, telling listeners of each choice.
package com.intellij.javascript.nodejs.util;

import javax.swing.JPanel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class NodePackageField extends JPanel {
  private final List<Consumer<NodePackage>> listeners = new CopyOnWriteArrayList<>();
  private NodePackage selected;

  public NodePackageField(NodePackage selected) {
    this.selected = selected;
  }

  public NodePackage getSelected() {
    return selected;
  }

  public void setSelected(NodePackage nodePackage) {
    selected = nodePackage;
    listeners.forEach(listener -> listener.accept(nodePackage));
  }

  public void addSelectionListener(Consumer<NodePackage> listener) {
    listeners.add(listener);
  }
}
