// Stand-in for the host's AnActionEvent: only the members this project calls.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public class AnActionEvent {
  private final Project project;
  private final DataContext dataContext;
  private final Presentation presentation = new Presentation();

  public AnActionEvent(Project project) {
    this(project, dataId -> null);
  }

  public AnActionEvent(Project project, DataContext dataContext) {
    this.project = project;
    this.dataContext = dataContext;
  }

  /** An event whose project is the context's "project" data. */
  public static AnActionEvent createFromDataContext(String place, Presentation presentation, DataContext dataContext) {
    return new AnActionEvent((Project)dataContext.getData("project"), dataContext);
  }

  public <T> T getData(DataKey<T> key) {
    return key.getData(dataContext);
  }

  public Project getProject() {
    return project;
  }

  public Presentation getPresentation() {
    return presentation;
  }
}
