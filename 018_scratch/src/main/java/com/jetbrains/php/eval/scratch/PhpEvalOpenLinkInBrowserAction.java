package com.jetbrains.php.eval.scratch;

import com.intellij.ide.BrowserUtil;
import com.jetbrains.php.PhpBundle;

import org.jetbrains.annotations.NotNull;

/** Opens the last run's result page in the browser. */
public class PhpEvalOpenLinkInBrowserAction extends PhpEvalLinkAction {
  public PhpEvalOpenLinkInBrowserAction(@NotNull PhpEvalScratchFileEditorWithPreview editor) {
    super(editor, PhpBundle.message("action.open.3v4l.link.text"));
  }

  @Override
  protected void actOn(@NotNull String url) {
    // The link comes from the last run that gave a result.
    BrowserUtil.browse(url);
  }
}
