// Stand-in for the host's ActionUtil: only the members this project calls.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.util.Key;

import java.util.List;

public final class ActionUtil {
  /** The actions a presentation shows inline, beside its text. */
  public static final Key<List<AnAction>> INLINE_ACTIONS = Key.create("INLINE_ACTIONS");

  /** Updates the action for the event; true where it is then enabled (the stand-in host is never in dumb mode). */
  public static boolean lastUpdateAndCheckDumb(AnAction action, com.intellij.openapi.actionSystem.AnActionEvent event, boolean visibilityMatters) {
    action.update(event);
    return event.getPresentation().isEnabled();
  }

  public static void performDumbAwareWithCallbacks(AnAction action, com.intellij.openapi.actionSystem.AnActionEvent event, Runnable performRunnable) {
    // Unlike the host, this runs the body with no action listeners notified around it.
    performRunnable.run();
  }
}
