// Stand-in for the host's JBSplitter: only the members this project calls.
package com.intellij.ui;

import javax.swing.JPanel;

/** A panel split in two. */
public class JBSplitter extends JPanel {
}
