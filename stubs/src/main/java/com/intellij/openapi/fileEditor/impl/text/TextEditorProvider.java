// Stand-in for the host's TextEditorProvider: a plain text area over a file's text (no highlighting, no saving).
package com.intellij.openapi.fileEditor.impl.text;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class TextEditorProvider implements FileEditorProvider {
  private static final TextEditorProvider instance = new TextEditorProvider();

  public static TextEditorProvider getInstance() {
    return instance;
  }

  @Override
  public boolean accept(Project project, VirtualFile file) {
    // Accepts any non-directory, unlike the host, which rejects binary and too-large files.
    return !file.isDirectory();
  }

  @Override
  public FileEditor createEditor(Project project, VirtualFile file) {
    try {
      return new TextAreaEditor(project, new String(file.contentsToByteArray(), StandardCharsets.UTF_8));
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private static final class TextAreaEditor implements TextEditor, Editor, Document {
    private final Project project;
    private final JTextArea area;

    TextAreaEditor(Project project, String text) {
      this.project = project;
      this.area = new JTextArea(text);
    }

    @Override
    public JComponent getComponent() {
      return area;
    }

    @Override
    public Editor getEditor() {
      return this;
    }

    @Override
    public Project getProject() {
      return project;
    }

    @Override
    public Document getDocument() {
      return this;
    }

    @Override
    public String getText() {
      return area.getText();
    }

    @Override
    public void setText(CharSequence text) {
      area.setText(text.toString());
    }

    @Override
    public void dispose() { }
  }
}
