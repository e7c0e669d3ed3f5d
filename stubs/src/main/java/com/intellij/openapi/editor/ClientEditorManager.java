// Stand-in for the host's ClientEditorManager: only the members this project calls.
package com.intellij.openapi.editor;

import com.intellij.codeWithMe.ClientId;

/** Which client's session an editor belongs to. */
public final class ClientEditorManager {
  /** The client the editor was opened for: the stand-in host opens editors for the local user only, so none. */
  public static ClientId getClientId(Editor editor) {
    // Nothing is stored, so every key gives null, unlike IntelliJ's editors.
    return null;
  }
}
