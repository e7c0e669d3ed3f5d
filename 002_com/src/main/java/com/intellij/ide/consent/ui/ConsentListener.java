package com.intellij.ide.consent.ui;

/** Told when the consent flow reaches a step. */
public interface ConsentListener {
  /**
   * The step given is the one just reached, and its name picks the panel card to show.
   */
  void onStep(ConsentStep step);
}
