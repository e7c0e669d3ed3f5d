// Stand-in for the host's InspectionToolWrapper: one inspection of a profile, with its settings.
package com.intellij.codeInspection.ex;

import com.intellij.codeInspection.InspectionProfileEntry;

public class InspectionToolWrapper<T extends InspectionProfileEntry, E> {
  private final String shortName;
  private final T tool;

  public InspectionToolWrapper(String shortName, T tool) {
    this.shortName = shortName;
    this.tool = tool;
  }

  public String getShortName() {
    return shortName;
  }

  public T getTool() {
    return tool;
  }
}
