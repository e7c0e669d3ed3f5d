// Stand-in for the host's Navigatable: only the members this project calls.
package com.intellij.pom;

/** Something the IDE can lead the user to. */
public interface Navigatable {
}
