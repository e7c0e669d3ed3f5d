// Stand-in for the host's CommandProcessor: runs commands one at a time, each in a group (an undo step) that later commands of the same group id join.
package com.intellij.openapi.command;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

public class CommandProcessor {
  private static final CommandProcessor instance = new CommandProcessor();

  /** One run of a command: its name, group id and the undo step it belongs to. */
  public record Command(String name, Object groupId, int undoStep) { }

  private final List<Command> executed = new ArrayList<>();
  private Command current;

  public static CommandProcessor getInstance() {
    return instance;
  }

  public void executeCommand(Project project, Runnable runnable, String name, Object groupId) {
    executeCommand(project, runnable, name, groupId, UndoConfirmationPolicy.DEFAULT, null);
  }

  public void executeCommand(Project project, Runnable runnable, String name, Object groupId,
                             UndoConfirmationPolicy confirmationPolicy, Document document) {
    synchronized (this) {
      if (current != null) {
        runnable.run();
        return;
      }
      Command last = executed.isEmpty() ? null : executed.get(executed.size() - 1);
      int step = last != null && groupId != null && groupId.equals(last.groupId()) ? last.undoStep() : executed.size();
      current = new Command(name, groupId, step);
      executed.add(current);
    }
    try {
      runnable.run();
    }
    finally {
      synchronized (this) {
        current = null;
      }
    }
  }

  public synchronized Command getCurrentCommand() {
    return current;
  }

  public synchronized Object getCurrentCommandGroupId() {
    return current != null ? current.groupId() : null;
  }
}
