/*
 * A split editor with a text pane and a preview pane, whose toolbar evaluates the scratch file's
 * code against chosen interpreter versions and opens or copies a result link. The constructor
 * starts with every version selected and looks up the interpreters service from the editor's
 * project. The toolbar actions all receive this editor and use it as shared state: the selected
 * version, the current link, a waiting flag, the inlays added to the text and a progress
 * indicator. The version controls stay disabled until the service hands over its version list, and
 * dispose releases the inlays and cancels the indicator before the base editor is torn down.
 */
package com.jetbrains.php.eval.scratch;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.editor.EditorCustomElementRenderer;
import com.intellij.openapi.editor.Inlay;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.fileEditor.TextEditorWithPreview;
import com.intellij.openapi.progress.impl.BackgroundableProcessIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.ui.GotItTooltip;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.eval.Php3v4lInterpretersService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class PhpEvalScratchFileEditorWithPreview extends TextEditorWithPreview implements TextEditor {
  /**
   * Volatile so that a change made on one thread is seen by readers on other threads; the editor
   * only stores the flag and never checks it itself.
   */
  private volatile boolean myIsWaitingForResponse;
  private Php3v4lInterpretersService.Php3v4lInterpreterVersion myVersion;
  private String myCurrentUrl;
  private final Collection<Inlay<EditorCustomElementRenderer>> myInlays = new ArrayList<>();
  private final Php3v4lInterpretersService interpretersService;
  /**
   * Package-private; dispose cancels it only when it has been set.
   */
  BackgroundableProcessIndicator myIndicator;

  public PhpEvalScratchFileEditorWithPreview(@NotNull TextEditor editor, @NotNull TextEditor preview) {
    super(editor,
          preview,
          "TextEditorWithPreview",
          Layout.SHOW_EDITOR_AND_PREVIEW,
          false,
          Layout.SHOW_EDITOR);
    myVersion = PhpEvalVersionsToRunComboBoxAction.ALL_VERSIONS;
    // Throws if the editor has no project, because the interpreters service can only be looked up
    // from a project.
    Project project = Objects.requireNonNull(editor.getEditor().getProject());
    interpretersService = project.getService(Php3v4lInterpretersService.class);
  }

  /**
   * The tooltip uses this editor as its parent disposable, and withShowCount(1) limits it to a
   * single showing.
   */
  private void installPromotionTooltip(@NotNull ActionToolbar actionToolbar) {
    GotItTooltip tooltip = new GotItTooltip(
      PhpBundle.message("action.run.on.3v4l.org.text"),
      PhpBundle.message("action.run.on.3v4l.org.promotion.tooltip"),
      this
    );

    tooltip
      .withShowCount(1)
      .withHeader(PhpBundle.message("action.run.on.3v4l.org.text"))
      .withIcon(AllIcons.General.BalloonInformation)
      .show(actionToolbar.getComponent(), GotItTooltip.BOTTOM_MIDDLE);
  }

  @Override
  public void setLayout(@NotNull Layout layout) {
    super.setLayout(layout);
  }

  @Override
  protected @NotNull ActionToolbar createToolbar() {
    DefaultActionGroup group = new DefaultActionGroup();
    // The eval action and the combo box are kept in locals so that the version callback below can
    // switch them on later.
    PhpRunEvalScratchFileAction evalAction = new PhpRunEvalScratchFileAction(this);
    group.add(evalAction);
    PhpEvalVersionsToRunComboBoxAction versionsAction = new PhpEvalVersionsToRunComboBoxAction(this);
    group.add(versionsAction);

    group.addSeparator();
    group.add(new PhpEvalOpenLinkInBrowserAction(this));
    group.add(new PhpEvalCopyLinkAction(this));


    // The final true makes the toolbar horizontal.
    ActionToolbar actionToolbar = ActionManager.getInstance().createActionToolbar("EditorToolbar", group, true);

    installPromotionTooltip(actionToolbar);

    // The callback may run after the toolbar has been returned; it enables the eval action, fills
    // and enables the combo box, then asks the toolbar to refresh its actions so the new enabled
    // state and labels appear.
    interpretersService.withVersions(versions -> {
      evalAction.setEnabled(true);
      versionsAction.populateActionsGroup(versions);
      versionsAction.enable();
      actionToolbar.updateActionsAsync();
      return Unit.INSTANCE;
    });

    return actionToolbar;
  }


  public void setVersion(@NotNull Php3v4lInterpretersService.Php3v4lInterpreterVersion version) {
    myVersion = version;
  }

  public @NotNull Php3v4lInterpretersService.Php3v4lInterpreterVersion getVersion() {
    return myVersion;
  }

  public void setCurrentUrl(String currentUrl) {
    this.myCurrentUrl = currentUrl;
  }

  @NlsSafe
  public String getCurrentUrl() {
    return myCurrentUrl;
  }

  public boolean isWaitingForResponse() {
    return myIsWaitingForResponse;
  }

  public void setWaitingForResponse(boolean waitingForResponse) {
    myIsWaitingForResponse = waitingForResponse;
  }

  public void addInlay(Inlay<EditorCustomElementRenderer> inlay) {
    myInlays.add(inlay);
  }

  /**
   * Disposes each inlay registered through addInlay.
   */
  public void disposeAllInlays() {
    for (Inlay<EditorCustomElementRenderer> inlay : myInlays) {
      Disposer.dispose(inlay);
    }
  }

  @Override
  public void dispose() {
    // Inlays and the indicator are released before super.dispose, so that no inlay remains
    // attached to the editor and no background task keeps running for a closed editor.
    disposeAllInlays();
    if (myIndicator != null) {
      myIndicator.cancel();
    }
    super.dispose();
  }
}
