package com.intellij.ide.W.W;

import javax.swing.JLabel;

/** The arrow before an expandable section; made and toggled by number, at run time. */
public class H extends JLabel {
}
