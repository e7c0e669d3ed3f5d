// Stand-in for the host's ThreadContext: the stand-in host puts no coroutine context on threads.
package com.intellij.concurrency;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ThreadContext {
  private ThreadContext() { }

  public static CoroutineContext currentThreadContext() {
    return EmptyCoroutineContext.INSTANCE;
  }
}
