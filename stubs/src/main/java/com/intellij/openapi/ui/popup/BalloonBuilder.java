// Stand-in for the host's BalloonBuilder: only the members this project calls.
package com.intellij.openapi.ui.popup;

public interface BalloonBuilder {
  BalloonBuilder setHideOnClickOutside(boolean hide);

  BalloonBuilder setShowCallout(boolean show);

  BalloonBuilder setHideOnLinkClick(boolean hide);
}
