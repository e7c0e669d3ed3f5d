package com.intellij.ide.W.W;

import com.intellij.ide.AppLifecycleListener;

/** Runs a task when the application closes (Wk runs it at once where the application is already disposed). */
public class WR implements AppLifecycleListener {
  private final Runnable task;

  public WR(Runnable task) {
    this.task = task;
  }

  @Override
  public void appClosing() {
    task.run();
  }
}
