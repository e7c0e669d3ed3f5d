// Stand-in for the host's FileDocumentManagerListener: only the members this project calls.
package com.intellij.openapi.fileEditor;

import com.intellij.util.messages.Topic;

public interface FileDocumentManagerListener {
  Topic<FileDocumentManagerListener> TOPIC = new Topic<>(FileDocumentManagerListener.class);

  default void beforeAllDocumentsSaving() { }
}
