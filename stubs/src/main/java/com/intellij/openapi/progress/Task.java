// Stand-in for the host's Task: only the members this project calls.
package com.intellij.openapi.progress;

import com.intellij.openapi.project.Project;

public abstract class Task {
  public abstract void run(ProgressIndicator indicator);

  /** On the UI thread, after {@link #run} ended without being cancelled or failing. */
  public void onSuccess() { }

  /** On the UI thread, last, however {@link #run} ended. */
  public void onFinished() { }

  /** A task run off the UI thread; the stand-in shows no progress, so the project and title are not kept. */
  public abstract static class Backgroundable extends Task {
    protected Backgroundable(Project project, String title) { }

    public void queue() {
      ProgressManager.getInstance().runProcessWithProgressAsynchronously(this, new com.intellij.openapi.progress.util.ProgressIndicatorBase());
    }
  }
}
