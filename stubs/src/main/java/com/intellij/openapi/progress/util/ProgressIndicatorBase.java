// Stand-in for the host's ProgressIndicatorBase: keeps what it is told.
package com.intellij.openapi.progress.util;

import com.intellij.openapi.progress.ProgressIndicator;

public class ProgressIndicatorBase implements ProgressIndicator {
  private volatile boolean indeterminate = true;
  private volatile String text2;
  private volatile double fraction;
  private volatile boolean canceled;

  @Override
  public void cancel() {
    canceled = true;
  }

  @Override
  public boolean isCanceled() {
    return canceled;
  }

  @Override
  public boolean isIndeterminate() {
    return indeterminate;
  }

  @Override
  public String getText2() {
    return text2;
  }

  @Override
  public double getFraction() {
    return fraction;
  }

  @Override
  public void setIndeterminate(boolean indeterminate) {
    this.indeterminate = indeterminate;
  }

  @Override
  public void setText2(String text) {
    text2 = text;
  }

  @Override
  public void setFraction(double fraction) {
    this.fraction = fraction;
  }
}
