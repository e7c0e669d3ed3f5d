// Stand-in for the host's MacroManager: expands $ProjectFileDir$, the project's folder; the stand-in host has no other macros.
package com.intellij.ide.macro;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;

public class MacroManager {
  private static final MacroManager instance = new MacroManager();

  public static MacroManager getInstance() {
    return instance;
  }

  public String expandMacrosInString(String text, boolean firstQueueExpand, DataContext dataContext) throws Macro.ExecutionCancelledException {
    Object project = dataContext.getData("project");
    if (text == null || !(project instanceof Project p) || p.getBasePath() == null) return text;
    return text.replace("$ProjectFileDir$", p.getBasePath());
  }
}
