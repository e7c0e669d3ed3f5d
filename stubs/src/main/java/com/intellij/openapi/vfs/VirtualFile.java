// Stand-in for the host's VirtualFile: only the members this project calls.
package com.intellij.openapi.vfs;

import java.io.IOException;

public abstract class VirtualFile {
  public abstract String getName();

  public abstract VirtualFileSystem getFileSystem();

  public abstract boolean isValid();

  public abstract boolean isDirectory();

  public abstract byte[] contentsToByteArray() throws IOException;

  /** The part of the name after its last dot, or null. */
  public String getExtension() {
    String name = getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? null : name.substring(dot + 1);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + ": " + getName();
  }
}
