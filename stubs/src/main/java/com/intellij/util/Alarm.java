// Stand-in for the host's Alarm: runs requests after a delay on a pooled thread until disposed.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Alarm implements Disposable {
  public enum ThreadToUse { SWING_THREAD, POOLED_THREAD }

  private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
    Thread thread = new Thread(runnable, "Alarm");
    thread.setDaemon(true);
    return thread;
  });

  private volatile boolean disposed;

  /**
   * Ignores threadToUse; the platform's Alarm runs SWING_THREAD requests on the event dispatch
   * thread.
   */
  public Alarm(ThreadToUse threadToUse, Disposable parentDisposable) {
    Disposer.register(parentDisposable, this);
  }

  public Alarm(Disposable parentDisposable) {
    this(ThreadToUse.SWING_THREAD, parentDisposable);
  }

  public boolean isDisposed() {
    return disposed;
  }

  public void addRequest(Runnable request, int delayMillis) {
    addRequest(request, (long)delayMillis);
  }

  public void addRequest(Runnable request, long delayMillis) {
    if (!disposed) scheduler.schedule(() -> {
      if (!disposed) request.run();
    }, delayMillis, TimeUnit.MILLISECONDS);
  }

  @Override
  public void dispose() {
    disposed = true;
  }
}
