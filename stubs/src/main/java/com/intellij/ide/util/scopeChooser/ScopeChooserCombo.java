// Stand-in for the host's ScopeChooserCombo: only the members this project calls.
package com.intellij.ide.util.scopeChooser;

import javax.swing.JComboBox;

/** The chooser of a search scope; the stand-in host has no scopes to offer. */
public class ScopeChooserCombo extends JComboBox<String> {
}
