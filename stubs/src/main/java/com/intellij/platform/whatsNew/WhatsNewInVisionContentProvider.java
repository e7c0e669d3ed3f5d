// Stand-in for the host's WhatsNewInVisionContentProvider extension base: only the members this project calls.
package com.intellij.platform.whatsNew;

public abstract class WhatsNewInVisionContentProvider {
  public abstract ContentSource getResource();
}
