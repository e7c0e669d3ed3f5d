// Stand-in for the host's ChangesTree: only the members this project calls.
package com.intellij.openapi.vcs.changes.ui;

import java.util.List;

public class ChangesTree {
  public static final List<String> DEFAULT_GROUPING_KEYS = List.of("directory", "module");
}
