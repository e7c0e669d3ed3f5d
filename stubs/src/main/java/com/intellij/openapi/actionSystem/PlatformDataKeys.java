// Stand-in for the host's PlatformDataKeys: only the members this project calls.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.TreeExpander;

public class PlatformDataKeys extends PlatformCoreDataKeys {
  public static final DataKey<TreeExpander> TREE_EXPANDER = DataKey.create("treeExpander");
}
