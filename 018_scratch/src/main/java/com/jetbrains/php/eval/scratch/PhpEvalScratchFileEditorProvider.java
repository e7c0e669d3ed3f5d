package com.jetbrains.php.eval.scratch;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.fileEditor.impl.text.TextEditorProvider;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.testFramework.LightVirtualFile;

import org.jetbrains.annotations.NotNull;

/** Opens PHP eval scratch files (named {@code *.eval.php}) in the eval editor, whose preview shows the last run's output. */
public final class PhpEvalScratchFileEditorProvider implements FileEditorProvider, DumbAware {
  private static final String SUFFIX = ".eval.php";

  @Override
  public boolean accept(@NotNull Project project, @NotNull VirtualFile file) {
    // Only the name is checked, so any file ending in .eval.php opens here whatever its content.
    return file.getName().endsWith(SUFFIX);
  }

  @Override
  public @NotNull FileEditor createEditor(@NotNull Project project, @NotNull VirtualFile file) {
    TextEditorProvider provider = TextEditorProvider.getInstance();
    TextEditor editor = (TextEditor)provider.createEditor(project, file);
    // The preview is an in-memory file that starts empty and is named after the scratch plus .out,
    // for example a.eval.php.out.
    TextEditor preview = (TextEditor)provider.createEditor(project, new LightVirtualFile(file.getName() + ".out", ""));
    return new PhpEvalScratchFileEditorWithPreview(editor, preview);
  }
}
