// Stand-in for the host's BackgroundableProcessIndicator: only the members this project calls.
package com.intellij.openapi.progress.impl;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;

/** The progress of a background task; the stand-in shows nothing and only keeps whether it was cancelled. */
public class BackgroundableProcessIndicator implements ProgressIndicator {
  private volatile boolean canceled;

  public BackgroundableProcessIndicator(Task.Backgroundable task) { }

  @Override
  public void cancel() {
    canceled = true;
  }

  @Override
  public boolean isCanceled() {
    return canceled;
  }
}
