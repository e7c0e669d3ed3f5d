// Stand-in for the host's ModuleGroup: only the members this project calls.
package com.intellij.ide.projectView.impl;

import com.intellij.openapi.actionSystem.DataKey;

import java.util.List;

/** A group of modules by its path of group names. */
public final class ModuleGroup {
  public static final DataKey<ModuleGroup[]> ARRAY_DATA_KEY = DataKey.create("moduleGroup.array.key");

  private final List<String> groupPath;

  public ModuleGroup(List<String> groupPath) {
    this.groupPath = groupPath;
  }

  public List<String> getGroupPath() {
    return groupPath;
  }
}
