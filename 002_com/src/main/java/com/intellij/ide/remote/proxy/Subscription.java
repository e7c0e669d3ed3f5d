package com.intellij.ide.remote.proxy;

/** A listener's registration on a remote model; cancelling it removes the listener. */
public interface Subscription {
  /**
   * What a repeated call does is left to implementors.
   */
  void cancel();
}
