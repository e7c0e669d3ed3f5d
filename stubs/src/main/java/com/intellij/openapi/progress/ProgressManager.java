// Stand-in for the host's ProgressManager: only the members this project calls.
package com.intellij.openapi.progress;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;

import java.util.concurrent.CompletableFuture;

public class ProgressManager {
  private static final ProgressManager instance = new ProgressManager();
  private static final Logger LOG = Logger.getInstance(ProgressManager.class);

  public static ProgressManager getInstance() {
    return instance;
  }

  /** The stand-in host cancels no process through indicators: this only stops an interrupted thread. */
  public static void checkCanceled() {
    if (Thread.currentThread().isInterrupted()) throw new ProcessCanceledException();
  }

  /**
   * Ignores the indicator, which the platform makes current while the process runs.
   */
  public void runProcess(Runnable process, ProgressIndicator indicator) {
    process.run();
  }

  /** Runs the task on a pooled thread, then its {@code onSuccess} (unless cancelled or failed) and {@code onFinished} on the UI thread. */
  public void runProcessWithProgressAsynchronously(Task.Backgroundable task, ProgressIndicator indicator) {
    CompletableFuture.runAsync(() -> task.run(indicator)).whenComplete((result, failure) -> {
      if (failure != null) LOG.error(failure);
      ApplicationManager.getApplication().invokeLater(() -> {
        if (failure == null && !indicator.isCanceled()) task.onSuccess();
        task.onFinished();
      });
    });
  }

  /** The indicator of the process running on this thread; the stand-in host runs none. */
  public static ProgressIndicator getGlobalProgressIndicator() {
    return null;
  }
}
