package com.intellij.lang.typescript.compiler;

import com.intellij.lang.typescript.compiler.ui.TypeScriptServiceRestartService;
import com.intellij.openapi.project.Project;

/** A TypeScript language service of a project. */
public interface TypeScriptService {
  /** How the service's completion items are joined with the IDE's own. */
  enum CompletionMergeStrategy { NON, MERGE, REPLACE }

  /** A completion item that the service offered. */
  interface CompletionEntry {
    String getName();
  }

  TypeScriptServiceEvaluationSupport getTypeEvaluationSupport();

  /** Restarts the project's TypeScript services, so that they take in changed settings. */
  static void restartServices(Project project) {
    // A project without this service gets no restart.
    TypeScriptServiceRestartService service = project.getService(TypeScriptServiceRestartService.class);
    // false keeps the tool window instead of recreating it.
    if (service != null) service.restartServices(false);
  }
}
