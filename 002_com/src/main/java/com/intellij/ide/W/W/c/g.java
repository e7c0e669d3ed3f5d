package com.intellij.ide.W.W.c;

import javax.swing.JPanel;

/** A page's panel wrapped with its title; made by number, at run time. */
public class g extends JPanel {
}
