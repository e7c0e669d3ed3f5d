// Stand-in for the host's Weighted: only the members this project calls.
package com.intellij.openapi.options.ex;

/** A page's place among its siblings: heavier first. */
public interface Weighted {
  int getWeight();
}
