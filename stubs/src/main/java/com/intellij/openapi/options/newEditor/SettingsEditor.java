// Stand-in for the host's SettingsEditor: only the members this project calls.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;

import javax.swing.JPanel;

/** The settings dialog's editor; the stand-in host shows no settings dialog, so selecting a page changes nothing. */
public class SettingsEditor extends JPanel {
  public void select(Configurable configurable) {
  }
}
