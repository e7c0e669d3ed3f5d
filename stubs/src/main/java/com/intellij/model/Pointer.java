// Stand-in for the host's Pointer: only the members this project calls.
package com.intellij.model;

/** Leads back to an object that may be gone by the time it is asked for. */
public interface Pointer<T> {
  T dereference();
}
