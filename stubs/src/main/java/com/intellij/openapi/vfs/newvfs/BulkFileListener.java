// Stand-in for the host's BulkFileListener: only the members this project calls.
package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.vfs.newvfs.events.VFileEvent;

import java.util.List;

public interface BulkFileListener {
  default void after(List<? extends VFileEvent> events) { }
}
