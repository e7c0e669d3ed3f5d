// Stand-in for the host's InfoAndProgressPanel: only the members this project calls.
package com.intellij.openapi.wm.impl.status;

public class InfoAndProgressPanel {
  /** The client property that marks a balloon's content as one never shown. */
  public static final String FAKE_BALLOON = "InfoAndProgressPanel.fakeBalloon";
}
