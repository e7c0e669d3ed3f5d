package com.jetbrains.php.eval.scratch;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.progress.impl.BackgroundableProcessIndicator;
import com.intellij.openapi.project.DumbAwareAction;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.eval.Php3v4lInterpretersService.Php3v4lInterpreterVersion;

import java.io.IOException;

import org._3v4l.EvalService;
import org.jetbrains.annotations.NotNull;

/**
 * Runs the scratch's code on 3v4l.org with the chosen version, in the background: the output (or
 * why there is none) goes to the preview, the result's link to the editor.
 */
public class PhpRunEvalScratchFileAction extends DumbAwareAction {
  private final PhpEvalScratchFileEditorWithPreview myEditor;
  private volatile boolean myEnabled;

  public PhpRunEvalScratchFileAction(@NotNull PhpEvalScratchFileEditorWithPreview editor) {
    super(PhpBundle.message("action.run.on.3v4l.org.text"), null, null);
    myEditor = editor;
  }

  public void setEnabled(boolean enabled) {
    myEnabled = enabled;
  }

  @Override
  public @NotNull ActionUpdateThread getActionUpdateThread() {
    return ActionUpdateThread.BGT;
  }

  @Override
  public void update(@NotNull AnActionEvent e) {
    // Disabled while a run waits for its answer, so one editor never has two runs going at once.
    e.getPresentation().setEnabled(myEnabled && !myEditor.isWaitingForResponse());
  }

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    Php3v4lInterpreterVersion version = myEditor.getVersion();
    PhpEvalVersionFeatureUsageCollector.logAction(version.getId());
    // The code is read before the background task starts.
    String code = myEditor.getEditor().getDocument().getText();
    // Set before the task starts, so update disables the action at once. onFinished clears it
    // whether the run succeeded, failed or was cancelled.
    myEditor.setWaitingForResponse(true);
    Task.Backgroundable task = new Task.Backgroundable(myEditor.getEditor().getProject(), PhpBundle.message("progress.title.running.on.3v4l.org")) {
      private EvalService.Result myResult;
      private String myError;

      @Override
      public void run(@NotNull ProgressIndicator indicator) {
        try {
          myResult = EvalService.run(code, version.getId());
        }
        catch (IOException ex) {
          // Leaves myResult null. onSuccess then shows this message instead of output, and the
          // earlier link stays.
          myError = ex.getMessage();
        }
      }

      @Override
      public void onSuccess() {
        if (myResult != null) myEditor.setCurrentUrl(myResult.url());
        String output = myResult != null ? myResult.output() : PhpBundle.message("run.on.3v4l.org.failed", myError);
        Document preview = ((TextEditor)myEditor.getPreviewEditor()).getEditor().getDocument();
        // Changing a document requires a write action.
        ApplicationManager.getApplication().runWriteAction(() -> preview.setText(output));
      }

      @Override
      public void onFinished() {
        myEditor.setWaitingForResponse(false);
        myEditor.myIndicator = null;
      }
    };
    // Kept on the editor while the run goes on and cleared in onFinished.
    myEditor.myIndicator = new BackgroundableProcessIndicator(task);
    ProgressManager.getInstance().runProcessWithProgressAsynchronously(task, myEditor.myIndicator);
  }
}
