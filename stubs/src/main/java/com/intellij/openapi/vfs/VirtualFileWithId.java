// Stand-in for the host's VirtualFileWithId: a file with a number unique in the file system.
package com.intellij.openapi.vfs;

public interface VirtualFileWithId {
  int getId();
}
