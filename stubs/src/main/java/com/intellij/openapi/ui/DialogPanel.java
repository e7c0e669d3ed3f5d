// Stand-in for the host's DialogPanel: only the members this project calls.
package com.intellij.openapi.ui;

import javax.swing.JPanel;

/** The panel that a UI DSL form builds. */
public class DialogPanel extends JPanel {
  private final java.util.List<Runnable> applyCallbacks = new java.util.ArrayList<>();

  /** Called by the form's bound cells: each writes its component's value back to its property on [apply]. */
  public void registerApply(Runnable callback) {
    applyCallbacks.add(callback);
  }

  public void apply() {
    for (Runnable callback : applyCallbacks) callback.run();
  }
}
