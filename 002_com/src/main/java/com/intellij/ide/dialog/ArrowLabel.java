package com.intellij.ide.dialog;

import javax.swing.JLabel;

/** The arrow that shows whether a section is expanded. */
public class ArrowLabel extends JLabel {
}
