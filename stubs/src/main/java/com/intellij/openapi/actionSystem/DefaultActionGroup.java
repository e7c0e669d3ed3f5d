// Stand-in for the host's DefaultActionGroup: only the members this project calls.
package com.intellij.openapi.actionSystem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Actions in the order they are added; safe to read while the UI thread changes them. */
public class DefaultActionGroup extends ActionGroup {
  private final List<AnAction> actions = new CopyOnWriteArrayList<>();

  public DefaultActionGroup() { }

  public DefaultActionGroup(List<? extends AnAction> actions) {
    this.actions.addAll(actions);
  }

  public DefaultActionGroup(String shortName, boolean popup) {
    super(shortName, popup);
  }

  public void add(AnAction action) {
    actions.add(action);
  }

  public void addAll(AnAction... actions) {
    for (AnAction action : actions) add(action);
  }

  public void addSeparator() {
    add(Separator.getInstance());
  }

  public void removeAll() {
    actions.clear();
  }

  @Override
  public AnAction[] getChildren(AnActionEvent e) {
    return actions.toArray(new AnAction[0]);
  }

  /** Where the child stands: the stand-in adds each child last, so its constraints are LAST; null if not a child. */
  public Constraints getConstraints(AnAction action) {
    return actions.contains(action) ? Constraints.LAST : null;
  }
}
