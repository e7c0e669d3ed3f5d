// Stand-in for the host's ContentManagerListener: only the members this project calls.
package com.intellij.ui.content;

/** Told when a content manager's tabs change. */
public interface ContentManagerListener {
  default void contentAdded(Content content) { }

  default void contentRemoved(Content content) { }
}
