// Stand-in for the host's IdeDocumentHistoryImpl: only the members this project calls.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.openapi.components.Service;
import com.intellij.openapi.fileEditor.ex.IdeDocumentHistory;

/** Counts the editor selection changes; the stand-in keeps no places. */
@Service(Service.Level.PROJECT)
public final class IdeDocumentHistoryImpl extends IdeDocumentHistory {
  private int selectionChanges;

  @Override
  public void onSelectionChanged() {
    selectionChanges++;
  }

  public int getSelectionChanges() {
    return selectionChanges;
  }
}
