// Stand-in for the host's EmptyProgressIndicator: an indicator that only knows whether it was cancelled.
package com.intellij.openapi.progress;

public class EmptyProgressIndicator implements ProgressIndicator {
  private volatile boolean canceled;

  public static ProgressIndicator notNullize(ProgressIndicator indicator) {
    return indicator != null ? indicator : new EmptyProgressIndicator();
  }

  @Override
  public void cancel() {
    canceled = true;
  }

  @Override
  public boolean isCanceled() {
    return canceled;
  }
}
