package com.intellij.ide.W.W.c;

import javax.swing.JComponent;

/** A button widget of a dialog's south panel; made by number, at run time. */
public class s extends JComponent {
}
