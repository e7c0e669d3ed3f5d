// Stand-in for the host's TooltipLinkHandler: only the members this project calls.
package com.intellij.codeInsight.highlighting;

import com.intellij.openapi.editor.Editor;

public abstract class TooltipLinkHandler {
  /** Handles a link of an inspection's description: [refSuffix] is the link after its registered prefix. */
  public boolean handleLink(String refSuffix, Editor editor) {
    return false;
  }
}
