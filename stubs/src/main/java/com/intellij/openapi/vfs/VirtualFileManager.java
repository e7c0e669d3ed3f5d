// Stand-in for the host's VirtualFileManager: only the members this project calls.
package com.intellij.openapi.vfs;

import com.intellij.openapi.util.SimpleModificationTracker;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.util.messages.Topic;

public abstract class VirtualFileManager extends SimpleModificationTracker {
  private static final VirtualFileManager instance = new VirtualFileManager() { };

  public static final Topic<BulkFileListener> VFS_CHANGES = new Topic<>("VFS changes", BulkFileListener.class);

  /** The manager, a tracker of file system changes, which the stand-in host never announces. */
  public static VirtualFileManager getInstance() {
    return instance;
  }
}
