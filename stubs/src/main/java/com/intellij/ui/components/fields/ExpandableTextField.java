// Stand-in for the host's ExpandableTextField: only the members this project calls.
package com.intellij.ui.components.fields;

import javax.swing.JTextField;
import java.util.List;
import java.util.function.Function;

/**
 * A one-line field whose text the host can open as several lines, split and joined by the given
 * functions; the stand-in host has no expanded view, so it keeps the single line only.
 */
public class ExpandableTextField extends JTextField {
  public ExpandableTextField(Function<? super String, ? extends List<String>> parser,
                             Function<? super List<String>, String> joiner) {
  }
}
