// Stand-in for the host's VirtualFileWindow: the file of an injected fragment.
package com.intellij.injected.editor;

import com.intellij.openapi.vfs.VirtualFile;

public interface VirtualFileWindow {
  VirtualFile getDelegate();
}
