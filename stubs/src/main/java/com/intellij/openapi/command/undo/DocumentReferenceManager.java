// Stand-in for the host's DocumentReferenceManager: only the members this project calls.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.editor.Document;

public class DocumentReferenceManager {
  private static final DocumentReferenceManager instance = new DocumentReferenceManager();

  public static DocumentReferenceManager getInstance() {
    return instance;
  }

  public DocumentReference create(Document document) {
    return new DocumentReference(document);
  }
}
