package com.intellij.lang.typescript.compiler.ui;

import com.intellij.lang.typescript.compiler.TypeScriptCompilerService;
import com.intellij.openapi.project.Project;

/** Restarts the project's TypeScript service process. */
public final class TypeScriptServiceRestartService {
  private final Project project;

  public TypeScriptServiceRestartService(Project project) {
    this.project = project;
  }

  public void restartServices(boolean recreateToolWindow) {
    TypeScriptCompilerService service = project.getService(TypeScriptCompilerService.class);
    // Without a compiler service in the project nothing happens; recreateToolWindow is passed on
    // unchanged.
    if (service != null) service.restart(recreateToolWindow);
  }
}
