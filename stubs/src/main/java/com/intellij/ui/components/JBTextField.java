// Stand-in for the host's JBTextField: only the members this project calls.
package com.intellij.ui.components;

import javax.swing.JTextField;

public class JBTextField extends JTextField {
}
