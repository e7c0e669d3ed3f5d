// Stand-in for the host's ApplicationUtil: only the members this project calls.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;

import java.util.concurrent.Callable;

public final class ApplicationUtil {
  private ApplicationUtil() { }

  /** Runs the computation, unless the indicator is already cancelled. */
  public static <T> T runWithCheckCanceled(Callable<? extends T> callable, ProgressIndicator indicator) throws Exception {
    // Checked once, before the call; the host keeps checking while it runs.
    if (indicator.isCanceled()) throw new ProcessCanceledException();
    return callable.call();
  }
}
