package com.jetbrains.php.eval.scratch;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;

import org.jetbrains.annotations.NotNull;

/** An action on the last run's result link; enabled once a run has given one. */
abstract class PhpEvalLinkAction extends DumbAwareAction {
  private final PhpEvalScratchFileEditorWithPreview myEditor;

  PhpEvalLinkAction(@NotNull PhpEvalScratchFileEditorWithPreview editor, @NotNull String text) {
    super(text, null, null);
    myEditor = editor;
  }

  protected abstract void actOn(@NotNull String url);

  @Override
  public @NotNull ActionUpdateThread getActionUpdateThread() {
    // BGT runs update off the UI thread, so getCurrentUrl is read there.
    return ActionUpdateThread.BGT;
  }

  @Override
  public void update(@NotNull AnActionEvent e) {
    e.getPresentation().setEnabled(myEditor.getCurrentUrl() != null);
  }

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    // Read again here, because the link may have changed since update enabled the action.
    String url = myEditor.getCurrentUrl();
    if (url != null) actOn(url);
  }
}
