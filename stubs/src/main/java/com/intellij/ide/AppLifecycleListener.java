// Stand-in for the host's com.intellij.ide.AppLifecycleListener: only the members this project calls.
package com.intellij.ide;

import com.intellij.util.messages.Topic;

/** The application's lifecycle events, published on the application's message bus. */
public interface AppLifecycleListener {
  Topic<AppLifecycleListener> TOPIC = new Topic<>("Application lifecycle notifications", AppLifecycleListener.class);

  default void appStarted() {
  }

  default void appClosing() {
  }
}
