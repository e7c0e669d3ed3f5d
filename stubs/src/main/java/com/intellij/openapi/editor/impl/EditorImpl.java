// Stand-in for the host's EditorImpl: only the members this project calls; the stand-in host makes no editors of its own.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.EditorKind;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.editor.ex.EditorEx;

import java.awt.Point;

public abstract class EditorImpl implements EditorEx {
  private boolean paintingSuppressed;

  public EditorKind getEditorKind() {
    // Always UNTYPED here; IntelliJ gives the kind the editor was made with.
    return EditorKind.UNTYPED;
  }

  public void suppressPainting(boolean suppress) {
    paintingSuppressed = suppress;
  }

  public boolean isPaintingSuppressed() {
    return paintingSuppressed;
  }

  public abstract LogicalPosition xyToLogicalPosition(Point point);
}
