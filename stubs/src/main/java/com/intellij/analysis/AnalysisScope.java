// Stand-in for the host's AnalysisScope: only the members this project calls.
package com.intellij.analysis;

import com.intellij.openapi.module.Module;

public class AnalysisScope {
  private final Module module;

  public AnalysisScope(Module module) {
    this.module = module;
  }

  public Module getModule() {
    return module;
  }
}
