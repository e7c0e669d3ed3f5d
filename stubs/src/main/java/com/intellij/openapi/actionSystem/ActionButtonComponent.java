// Stand-in for the host's ActionButtonComponent: only the members this project calls.
package com.intellij.openapi.actionSystem;

/** A toolbar button's look: normal, hovered (popped), pushed or selected. */
public interface ActionButtonComponent {
  int NORMAL = 0;
  int POPPED = 1;
  int PUSHED = -1;
  int SELECTED = 2;

  int getPopState();
}
