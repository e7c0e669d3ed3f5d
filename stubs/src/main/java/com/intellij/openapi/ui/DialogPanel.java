// Stand-in for the host's DialogPanel: only the members this project calls.
package com.intellij.openapi.ui;

import javax.swing.JPanel;

/** The panel that a UI DSL form builds. */
public class DialogPanel extends JPanel {
}
