// Stand-in for the host's FileDocumentManager: one document per file, made from the file's text; nothing is ever unsaved.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;

public class FileDocumentManager {
  private static final FileDocumentManager instance = new FileDocumentManager();

  private final Map<VirtualFile, Document> documents = new WeakHashMap<>();
  private final Map<Document, VirtualFile> files = new WeakHashMap<>();

  public static FileDocumentManager getInstance() {
    return instance;
  }

  public synchronized Document getDocument(VirtualFile file) {
    if (file == null || file.isDirectory()) return null;
    Document document = documents.get(file);
    if (document == null) {
      try {
        // Always decodes as UTF-8, unlike the host, which uses the file's own charset.
        document = new DocumentImpl(new String(file.contentsToByteArray(), StandardCharsets.UTF_8));
      }
      catch (IOException e) {
        return null;
      }
      documents.put(file, document);
      files.put(document, file);
    }
    return document;
  }

  public synchronized VirtualFile getFile(Document document) {
    return files.get(document);
  }

  public Document[] getUnsavedDocuments() {
    return new Document[0];
  }
}
