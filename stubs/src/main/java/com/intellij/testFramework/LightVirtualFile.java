// Stand-in for the host's LightVirtualFile: a file held in memory only.
package com.intellij.testFramework;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;

import java.nio.charset.StandardCharsets;

public class LightVirtualFile extends VirtualFile {
  private static final VirtualFileSystem memory = new VirtualFileSystem() { };

  private final String name;
  private final CharSequence content;

  public LightVirtualFile(String name, CharSequence content) {
    this.name = name;
    this.content = content;
  }

  public CharSequence getContent() {
    return content;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public VirtualFileSystem getFileSystem() {
    return memory;
  }

  @Override
  public boolean isValid() {
    return true;
  }

  @Override
  public boolean isDirectory() {
    return false;
  }

  @Override
  public byte[] contentsToByteArray() {
    // Always UTF-8 here; the host uses the file's charset.
    return content.toString().getBytes(StandardCharsets.UTF_8);
  }
}
