// Stand-in for the host's ToolWindowManager: only the members this project calls; the stand-in host has no tool windows.
package com.intellij.openapi.wm;

import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;

@Service(Service.Level.PROJECT)
public class ToolWindowManager {
  public static ToolWindowManager getInstance(Project project) {
    return project.getService(ToolWindowManager.class);
  }

  public ToolWindow getToolWindow(String id) {
    return null;
  }

  public java.util.Set<String> getToolWindowIds() {
    return java.util.Set.of();
  }

  public String getActiveToolWindowId() {
    return null;
  }
}
