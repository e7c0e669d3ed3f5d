// Stand-in for the host's LafManagerListener: only the members this project calls.
package com.intellij.ide.ui;

import com.intellij.util.messages.Topic;

/** Told when the look and feel changes. */
@FunctionalInterface
public interface LafManagerListener {
  Topic<LafManagerListener> TOPIC = new Topic<>("LaF changed", LafManagerListener.class);

  void lookAndFeelChanged(LafManager source);
}
