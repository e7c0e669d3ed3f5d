// Stand-in for the host's ShortcutSet: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

/** The keys of an action. */
public interface ShortcutSet {
  KeyStroke[] getKeyStrokes();
}
