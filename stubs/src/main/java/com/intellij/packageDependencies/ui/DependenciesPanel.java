// Stand-in for the host's DependenciesPanel: the view of what analysed files use.
package com.intellij.packageDependencies.ui;

import com.intellij.openapi.project.Project;
import com.intellij.packageDependencies.ForwardDependenciesBuilder;
import com.intellij.psi.PsiFile;

import javax.swing.JPanel;
import java.util.List;
import java.util.Set;

public class DependenciesPanel extends JPanel {
  private final List<ForwardDependenciesBuilder> builders;

  public DependenciesPanel(Project project, List<ForwardDependenciesBuilder> builders, Set<PsiFile> excluded) {
    this.builders = builders;
  }

  public List<ForwardDependenciesBuilder> getBuilders() {
    return builders;
  }
}
