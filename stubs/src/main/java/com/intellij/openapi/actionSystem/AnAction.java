// Stand-in for the host's AnAction: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;
import java.util.function.Supplier;

public abstract class AnAction {
  private final Presentation templatePresentation = new Presentation();

  protected AnAction() { }

  /** The stand-in keeps the text only; it draws no icons and shows no descriptions. */
  protected AnAction(String text, String description, Icon icon) {
    templatePresentation.setText(text);
  }

  protected AnAction(Supplier<String> dynamicText, Icon icon) {
    templatePresentation.setText(dynamicText.get());
  }

  public Presentation getTemplatePresentation() {
    return templatePresentation;
  }

  public ActionUpdateThread getActionUpdateThread() {
    return ActionUpdateThread.EDT;
  }

  public abstract void actionPerformed(AnActionEvent e);

  public void update(AnActionEvent e) { }

  /** Performs the action when a key of the set is pressed in the component. */
  public final void registerCustomShortcutSet(ShortcutSet shortcutSet, javax.swing.JComponent component) {
    for (javax.swing.KeyStroke keyStroke : shortcutSet.getKeyStrokes()) {
      component.registerKeyboardAction(
        event -> actionPerformed(new AnActionEvent(null, com.intellij.ide.DataManager.getInstance().getDataContext(component))),
        keyStroke, javax.swing.JComponent.WHEN_FOCUSED);
    }
  }
}
