// Stand-in for the host's local virtual file: a file or folder on disk (java.nio), numbered once per path.
package com.intellij.openapi.vfs.newvfs.impl;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.openapi.vfs.VirtualFileWithId;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

public final class VirtualFileImpl extends VirtualFile implements VirtualFileWithId {
  private static final Map<Path, VirtualFileImpl> files = new ConcurrentHashMap<>();
  private static final AtomicInteger lastId = new AtomicInteger();

  private final Path path;
  private final int id;

  private VirtualFileImpl(Path path) {
    this.path = path;
    // Ids start from 1 in each run here, while the IDE keeps file ids across restarts.
    id = lastId.incrementAndGet();
  }

  /** The one file of the path, as the host keeps one file per path. */
  public static VirtualFileImpl of(Path path) {
    return files.computeIfAbsent(path.toAbsolutePath().normalize(), VirtualFileImpl::new);
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public VirtualFileSystem getFileSystem() {
    return LocalFileSystem.getInstance();
  }

  @Override
  public String getName() {
    Path name = path.getFileName();
    return name == null ? path.toString() : name.toString();
  }

  @Override
  public String getPath() {
    return path.toString().replace('\\', '/');
  }

  @Override
  public VirtualFile getParent() {
    Path parent = path.getParent();
    return parent == null ? null : of(parent);
  }

  @Override
  public VirtualFile[] getChildren() {
    if (!Files.isDirectory(path)) return EMPTY_ARRAY;
    try (Stream<Path> children = Files.list(path)) {
      return children.sorted().map(VirtualFileImpl::of).toArray(VirtualFile[]::new);
    }
    catch (IOException e) {
      return EMPTY_ARRAY;
    }
  }

  @Override
  public VirtualFile findChild(String name) {
    Path child = path.resolve(name);
    return Files.exists(child) ? of(child) : null;
  }

  @Override
  public boolean isDirectory() {
    return Files.isDirectory(path);
  }

  @Override
  public boolean isValid() {
    return Files.exists(path);
  }

  @Override
  public boolean isInLocalFileSystem() {
    return true;
  }

  @Override
  public Path toNioPath() {
    return path;
  }

  @Override
  public long getModificationStamp() {
    try {
      // The stamp is the disk time in milliseconds here, while the IDE's stamp is a counter.
      return Files.getLastModifiedTime(path).toMillis();
    }
    catch (IOException e) {
      return 0;
    }
  }

  @Override
  public byte[] contentsToByteArray() throws IOException {
    return Files.readAllBytes(path);
  }

  @Override
  public void setBinaryContent(byte[] content) throws IOException {
    Files.write(path, content);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof VirtualFileImpl file && file.path.equals(path);
  }

  @Override
  public int hashCode() {
    return path.hashCode();
  }
}
