// Stand-in for the host's LocalFileSystem: files of this machine, read with java.nio.
package com.intellij.openapi.vfs;

import com.intellij.openapi.vfs.newvfs.impl.VirtualFileImpl;

import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;

public class LocalFileSystem extends VirtualFileSystem {
  private static final LocalFileSystem instance = new LocalFileSystem();

  public static LocalFileSystem getInstance() {
    return instance;
  }

  /** The file at a path, or null if there is none. */
  public VirtualFile findFileByPath(String path) {
    try {
      return findFileByNioFile(Path.of(path));
    }
    catch (InvalidPathException e) {
      return null;
    }
  }

  public VirtualFile findFileByNioFile(Path path) {
    return Files.exists(path) ? VirtualFileImpl.of(path) : null;
  }

  public VirtualFile refreshAndFindFileByNioFile(Path path) {
    // Unlike the IDE, this does no refresh before the lookup.
    return findFileByNioFile(path);
  }
}
