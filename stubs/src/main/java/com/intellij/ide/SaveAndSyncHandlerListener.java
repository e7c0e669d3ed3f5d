// Stand-in for the host's SaveAndSyncHandlerListener: only the members this project calls.
package com.intellij.ide;

import com.intellij.util.messages.Topic;

public interface SaveAndSyncHandlerListener {
  Topic<SaveAndSyncHandlerListener> TOPIC = new Topic<>(SaveAndSyncHandlerListener.class);

  default void beforeRefresh() { }

  default void beforeSave(SaveAndSyncHandler.SaveTask task, boolean forceExecuteImmediately) { }
}
