// Stand-in for the host's BalloonListener: only the members this project calls.
package com.intellij.openapi.ui.popup;

import com.intellij.util.messages.Topic;

/** Told on the application's message bus when a balloon is shown. */
public interface BalloonListener {
  Topic<BalloonListener> TOPIC = new Topic<>("balloon shown", BalloonListener.class);

  void balloonShown(Balloon balloon);
}
