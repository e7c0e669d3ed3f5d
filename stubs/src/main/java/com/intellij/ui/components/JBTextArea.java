// Stand-in for the host's JBTextArea: only the members this project calls.
package com.intellij.ui.components;

import javax.swing.JTextArea;

public class JBTextArea extends JTextArea {
}
