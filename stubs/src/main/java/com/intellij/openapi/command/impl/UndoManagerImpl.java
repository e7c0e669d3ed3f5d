// Stand-in for the host's UndoManagerImpl: keeps no undo steps for a document whose actions were invalidated.
package com.intellij.openapi.command.impl;

import com.intellij.openapi.command.undo.DocumentReference;
import com.intellij.openapi.command.undo.UndoManager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UndoManagerImpl extends UndoManager {
  private final Set<DocumentReference> invalidated = ConcurrentHashMap.newKeySet();

  public void invalidateActionsFor(DocumentReference reference) {
    // Only records the reference; IntelliJ drops that document's undo steps.
    invalidated.add(reference);
  }
}
