// Stand-in for the host's ModalityState: only the members this project calls.
package com.intellij.openapi.application;

public final class ModalityState {
  private static final ModalityState ANY = new ModalityState();

  private ModalityState() { }

  public static ModalityState any() {
    return ANY;
  }

  public static ModalityState nonModal() {
    // This is the same object as any(); the host keeps the two apart.
    return ANY;
  }

  /** The stand-in host shows no modal dialogs: the current state is the non-modal one. */
  public static ModalityState current() {
    return nonModal();
  }

  /** The stand-in host has one modality state, which dominates no other. */
  public boolean dominates(ModalityState other) {
    return false;
  }
}
