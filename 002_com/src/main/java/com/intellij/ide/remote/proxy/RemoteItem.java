package com.intellij.ide.remote.proxy;

import java.util.concurrent.CompletionStage;

/** A remote project the join page offers; connecting to it completes later. Reached by number, connect by name. */
public class RemoteItem {
  /**
   * Returns null rather than a stage, so chaining on the result throws NullPointerException.
   */
  public CompletionStage<?> connect() { return null; }
}
