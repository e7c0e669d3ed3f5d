// Stand-in for the host's ExternalUpdateRequest: only the members this project calls.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;
import com.intellij.util.messages.Topic;

/** Asks the settings dialog to check a page again (its modified state changed outside the dialog). */
public interface ExternalUpdateRequest {
  Topic<ExternalUpdateRequest> TOPIC = new Topic<>(ExternalUpdateRequest.class);

  void requestUpdate(Configurable configurable);
}
