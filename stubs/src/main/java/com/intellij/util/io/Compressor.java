// Stand-in for the host's Compressor: only the members this project calls.
package com.intellij.util.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Writes an archive entry by entry. */
public abstract class Compressor implements Closeable {
  protected abstract void writeEntry(String name, InputStream content) throws IOException;

  public void addFile(String entryName, byte[] content) throws IOException {
    writeEntry(entryName, new java.io.ByteArrayInputStream(content));
  }

  public void addFile(String entryName, Path file) throws IOException {
    try (InputStream in = Files.newInputStream(file)) {
      writeEntry(entryName, in);
    }
  }

  /** Adds the folder's files under the prefix ("" for the archive's root), with their relative paths. */
  public void addDirectory(String prefix, File directory) throws IOException {
    Path root = directory.toPath();
    if (!Files.isDirectory(root)) return;
    try (Stream<Path> files = Files.walk(root)) {
      for (Path file : (Iterable<Path>)files.filter(Files::isRegularFile).sorted()::iterator) {
        String relative = root.relativize(file).toString().replace(File.separatorChar, '/');
        addFile(prefix.isEmpty() ? relative : prefix + "/" + relative, file);
      }
    }
  }

  public static class Zip extends Compressor {
    private final ZipOutputStream out;

    public Zip(File file) throws IOException {
      this(Files.newOutputStream(file.toPath()));
    }

    public Zip(OutputStream stream) {
      out = new ZipOutputStream(stream);
    }

    @Override
    protected void writeEntry(String name, InputStream content) throws IOException {
      out.putNextEntry(new ZipEntry(name));
      content.transferTo(out);
      out.closeEntry();
    }

    @Override
    public void close() throws IOException {
      out.close();
    }
  }
}
