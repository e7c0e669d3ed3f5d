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
}
