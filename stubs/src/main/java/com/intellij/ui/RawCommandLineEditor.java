// Stand-in for the host's RawCommandLineEditor: only the members this project calls.
package com.intellij.ui;

import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.BorderLayout;

/** A field for a command line's arguments. */
public class RawCommandLineEditor extends JPanel {
  public RawCommandLineEditor() {
    super(new BorderLayout());
    add(new JTextField(), BorderLayout.CENTER);
  }
}
