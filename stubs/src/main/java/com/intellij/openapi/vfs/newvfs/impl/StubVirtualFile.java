// Stand-in for the host's StubVirtualFile: a file that stands for no file.
package com.intellij.openapi.vfs.newvfs.impl;

import com.intellij.openapi.vfs.VirtualFile;

public class StubVirtualFile extends VirtualFile {
  @Override
  public com.intellij.openapi.vfs.VirtualFileSystem getFileSystem() {
    return null;
  }

  @Override
  public String getName() {
    return "";
  }

  @Override
  public String getPath() {
    return "";
  }

  @Override
  public VirtualFile getParent() {
    return null;
  }

  @Override
  public VirtualFile[] getChildren() {
    return EMPTY_ARRAY;
  }

  @Override
  public boolean isDirectory() {
    return false;
  }

  @Override
  public boolean isValid() {
    return false;
  }

  @Override
  public byte[] contentsToByteArray() {
    return new byte[0];
  }
}
