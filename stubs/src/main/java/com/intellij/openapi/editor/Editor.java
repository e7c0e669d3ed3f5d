// Stand-in for the host's Editor: only the members this project calls.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;

public interface Editor {
  Project getProject();

  Document getDocument();

  default boolean isDisposed() {
    return false;
  }

  /** The component the text is drawn in; the stand-in's editors have none unless they tell. */
  default javax.swing.JComponent getContentComponent() {
    return null;
  }

  /** The editor's whole component. */
  default javax.swing.JComponent getComponent() {
    return getContentComponent();
  }

  /**
   * Always null here; IntelliJ's editors keep user data per key.
   */
  default <T> T getUserData(com.intellij.openapi.util.Key<T> key) {
    return null;
  }

  /** The logical position of a visual one: the stand-in's editors fold and wrap nothing, so the same line and column. */
  default LogicalPosition visualToLogicalPosition(VisualPosition position) {
    return new LogicalPosition(position.line, position.column, position.leansRight);
  }
}
