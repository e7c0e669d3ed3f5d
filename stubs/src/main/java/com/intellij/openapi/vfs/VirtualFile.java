// Stand-in for the host's VirtualFile: only the members this project calls.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.util.UserDataHolderBase;

import java.io.IOException;
import java.nio.file.Path;

public abstract class VirtualFile extends UserDataHolderBase {
  public static final VirtualFile[] EMPTY_ARRAY = new VirtualFile[0];

  public abstract String getName();

  public abstract VirtualFileSystem getFileSystem();

  public abstract boolean isValid();

  public abstract boolean isDirectory();

  public abstract byte[] contentsToByteArray() throws IOException;

  /** The path with '/' separators; a file of no folder has its name as its path. */
  /** The file's size in bytes, as the disk has it. */
  public long getLength() {
    try {
      return java.nio.file.Files.size(java.nio.file.Path.of(getPath()));
    }
    catch (IOException e) {
      return 0;
    }
  }

  public String getPresentableUrl() {
    return getPath();
  }

  public String getCanonicalPath() {
    return getPath();
  }

  public String getPath() {
    return getName();
  }

  public VirtualFile getParent() {
    return null;
  }

  public VirtualFile[] getChildren() {
    return EMPTY_ARRAY;
  }

  public VirtualFile findChild(String name) {
    for (VirtualFile child : getChildren()) {
      if (child.getName().equals(name)) return child;
    }
    return null;
  }

  /** The file at a slash-separated path below this directory, or null. */
  public VirtualFile findFileByRelativePath(String relativePath) {
    VirtualFile result = this;
    for (String name : relativePath.split("/")) {
      if (name.isEmpty()) continue;
      result = name.equals("..") ? result.getParent() : result.findChild(name);
      if (result == null) return null;
    }
    return result;
  }

  public boolean exists() {
    return isValid();
  }

  public void setBinaryContent(byte[] content) throws IOException {
    throw new IOException("Read-only file: " + getPath());
  }

  public Path toNioPath() {
    return Path.of(getPath());
  }

  public boolean isInLocalFileSystem() {
    return false;
  }

  public String getUrl() {
    return "file://" + getPath();
  }

  /** The part of the name after its last dot, or null. */
  public String getExtension() {
    String name = getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? null : name.substring(dot + 1);
  }

  public String getNameWithoutExtension() {
    String name = getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? name : name.substring(0, dot);
  }

  public FileType getFileType() {
    return FileTypeManager.getInstance().getFileTypeByFileName(getName());
  }

  public long getModificationStamp() {
    return 0;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + ": " + getName();
  }
}
