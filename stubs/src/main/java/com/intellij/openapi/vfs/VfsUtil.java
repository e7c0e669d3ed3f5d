// Stand-in for the host's VfsUtil: only the members this project calls.
package com.intellij.openapi.vfs;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class VfsUtil {
  private VfsUtil() { }

  public static VirtualFile findFile(Path file, boolean refreshIfNeeded) {
    // refreshIfNeeded is ignored here, while the IDE may refresh first.
    return LocalFileSystem.getInstance().findFileByNioFile(file);
  }

  public static VirtualFile findFileByIoFile(File file, boolean refreshIfNeeded) {
    return findFile(file.toPath(), refreshIfNeeded);
  }

  /** Writes the file, and its document takes the new text. */
  public static void saveText(VirtualFile file, String text) throws IOException {
    file.setBinaryContent(text.getBytes(StandardCharsets.UTF_8));
    Document document = FileDocumentManager.getInstance().getDocument(file);
    if (document != null && !document.getText().equals(text)) document.setText(text);
  }
}
