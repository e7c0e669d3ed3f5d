// Stand-in for the host's DocumentReference: a document as the undo manager knows it.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.editor.Document;

public record DocumentReference(Document document) {
}
