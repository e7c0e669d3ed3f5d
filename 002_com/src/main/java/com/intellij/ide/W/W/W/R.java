package com.intellij.ide.W.W.W;

import java.util.concurrent.CompletionStage;

/** A page's model; its members are reached by number, G (the page's action, done later) by name. */
public class R {
  public CompletionStage<?> G() { return null; }
}
