// Stand-in for the host's DumbAware: only the members this project calls.
package com.intellij.openapi.project;

/** Marks what may run while the host indexes. */
public interface DumbAware {
}
