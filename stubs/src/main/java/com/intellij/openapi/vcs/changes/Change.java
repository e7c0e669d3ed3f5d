// Stand-in for the host's Change: only the members this project calls.
package com.intellij.openapi.vcs.changes;

/** A change of one file in version control. */
public class Change {
}
