// Stand-in for the host's LocalFileSystem: files of this machine, read with java.nio.
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class LocalFileSystem extends VirtualFileSystem {
  private static final LocalFileSystem instance = new LocalFileSystem();

  public static LocalFileSystem getInstance() {
    return instance;
  }

  /** The file at a path, or null if there is none. */
  public VirtualFile findFileByPath(String path) {
    Path file = Path.of(path).toAbsolutePath().normalize();
    return Files.exists(file) ? new LocalFile(file) : null;
  }

  private static final class LocalFile extends VirtualFile {
    private final Path path;

    LocalFile(Path path) {
      this.path = path;
    }

    @Override
    public String getName() {
      Path name = path.getFileName();
      return name == null ? path.toString() : name.toString();
    }

    @Override
    public VirtualFileSystem getFileSystem() {
      return instance;
    }

    @Override
    public boolean isValid() {
      return Files.exists(path);
    }

    @Override
    public boolean isDirectory() {
      return Files.isDirectory(path);
    }

    @Override
    public byte[] contentsToByteArray() throws IOException {
      return Files.readAllBytes(path);
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof LocalFile other && path.equals(other.path);
    }

    @Override
    public int hashCode() {
      return path.hashCode();
    }
  }
}
