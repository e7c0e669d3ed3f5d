/*
 * Toolbar combo box that lists interpreter versions; choosing an entry stores that version on the
 * shared editor, and the button then shows the selected version's label. The combo starts disabled
 * and with an empty popup, and it only works once the editor calls populateActionsGroup and then
 * enable, after the versions arrive. Every popup shows the same group instance, which is rebuilt
 * on each populate call.
 */
package com.jetbrains.php.eval.scratch;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.ex.ComboBoxAction;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.DumbAwareAction;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.eval.Php3v4lInterpretersService.Php3v4lInterpreterVersion;
import com.jetbrains.php.eval.Php3v4lInterpretersService.Php3v4lInterpretersGroup;

import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

public class PhpEvalVersionsToRunComboBoxAction extends ComboBoxAction implements DumbAware {
  /**
   * Two pseudo-versions that always appear at the top of the popup, ahead of the real version
   * groups.
   */
  public static final Php3v4lInterpreterVersion ALL_VERSIONS =
    new Php3v4lInterpreterVersion("", PhpBundle.message("all.versions"), false, true);
  public static final Php3v4lInterpreterVersion EOL_VERSION =
    new Php3v4lInterpreterVersion("eol", PhpBundle.message("include.eol.slow"), false, true);

  private final PhpEvalScratchFileEditorWithPreview myEditor;
  private final DefaultActionGroup actionGroup;
  private boolean isEnabled;

  public PhpEvalVersionsToRunComboBoxAction(PhpEvalScratchFileEditorWithPreview editor) {
    myEditor = editor;
    actionGroup = new DefaultActionGroup();
    isEnabled = false;
  }

  @Override
  public @NotNull ActionUpdateThread getActionUpdateThread() {
    // Updates run on a background thread, and update only reads fields.
    return ActionUpdateThread.BGT;
  }

  @Override
  public void update(@NotNull AnActionEvent e) {
    e.getPresentation().setEnabled(isEnabled);
    // The button text follows the editor's selection, so after picking a version the button shows
    // that version's label.
    e.getPresentation().setText(myEditor.getVersion().getLabel());
  }

  void enable() {
    isEnabled = true;
  }

  @Override
  protected @NotNull DefaultActionGroup createPopupActionGroup(@NotNull JComponent button, @NotNull DataContext context) {
    return actionGroup;
  }

  public void populateActionsGroup(@NotNull List<Php3v4lInterpretersGroup> availableVersions) {
    // Clearing first means a second populate call replaces the entries instead of adding
    // duplicates.
    actionGroup.removeAll();
    actionGroup.add(new EvalVersionsAction(ALL_VERSIONS));
    actionGroup.add(new EvalVersionsAction(EOL_VERSION));
    for (Php3v4lInterpretersGroup versions : availableVersions) {
      // The true flag turns each interpreter group into a submenu titled with the group's prefix,
      // holding one entry per member.
      DefaultActionGroup subGroup = new DefaultActionGroup(versions.getPrefix(), true);
      for (Php3v4lInterpreterVersion patchVersion : versions.getMembers()) {
        subGroup.add(new EvalVersionsAction(patchVersion));
      }
      actionGroup.add(subGroup);
    }
  }

  private class EvalVersionsAction extends DumbAwareAction {
    @NotNull
    private final Php3v4lInterpreterVersion myVersionParameter;

    private EvalVersionsAction(@NotNull Php3v4lInterpreterVersion versionParameter) {
      // The version label is used as both the text and the description, with no icon.
      super(versionParameter.getLabel(), versionParameter.getLabel(), null);
      myVersionParameter = versionParameter;
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
      myEditor.setVersion(myVersionParameter);
      PhpEvalVersionsToRunComboBoxAction.this.update(e);
    }
  }
}
