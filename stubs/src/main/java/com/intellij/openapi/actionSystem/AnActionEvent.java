// Stand-in for the host's AnActionEvent: only the members this project calls.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public class AnActionEvent {
  private final Project project;
  private final DataContext dataContext;
  private final Presentation presentation;
  private final java.awt.event.InputEvent inputEvent;

  private AnActionEvent(Project project, DataContext dataContext, Presentation presentation, java.awt.event.InputEvent inputEvent) {
    this.project = project;
    this.dataContext = dataContext;
    this.presentation = presentation;
    this.inputEvent = inputEvent;
  }

  /** An event of a component's action: the presentation it shows and the input that started it. */
  public static AnActionEvent createEvent(DataContext dataContext, Presentation presentation, String place, ActionUiKind uiKind,
                                          java.awt.event.InputEvent event) {
    return new AnActionEvent((Project)dataContext.getData("project"), dataContext, presentation, event);
  }

  public java.awt.event.InputEvent getInputEvent() {
    return inputEvent;
  }

  public DataContext getDataContext() {
    return dataContext;
  }

  public AnActionEvent(Project project) {
    this(project, dataId -> null);
  }

  public AnActionEvent(Project project, DataContext dataContext) {
    this(project, dataContext, new Presentation(), null);
  }

  /** An event whose project is the context's "project" data. */
  public static AnActionEvent createFromDataContext(String place, Presentation presentation, DataContext dataContext) {
    // The given presentation is dropped for a fresh one, unlike the host, which uses it.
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
