package com.jetbrains.php.eval.scratch;

import com.intellij.openapi.ide.CopyPasteManager;
import com.jetbrains.php.PhpBundle;

import java.awt.datatransfer.StringSelection;

import org.jetbrains.annotations.NotNull;

/** Copies the last run's result link to the clipboard. */
public class PhpEvalCopyLinkAction extends PhpEvalLinkAction {
  public PhpEvalCopyLinkAction(@NotNull PhpEvalScratchFileEditorWithPreview editor) {
    super(editor, PhpBundle.message("action.copy.3v4l.link.text"));
  }

  @Override
  protected void actOn(@NotNull String url) {
    // Reached only with a non-null link, since actionPerformed checks for null first.
    CopyPasteManager.getInstance().setContents(new StringSelection(url));
  }
}
