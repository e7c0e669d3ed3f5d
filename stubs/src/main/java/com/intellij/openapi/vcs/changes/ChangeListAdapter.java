// Stand-in for the host's ChangeListAdapter: only the members this project calls.
package com.intellij.openapi.vcs.changes;

public abstract class ChangeListAdapter implements ChangeListListener {
}
