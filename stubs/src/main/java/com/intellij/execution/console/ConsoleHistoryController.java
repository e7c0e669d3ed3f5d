// Stand-in for the host's ConsoleHistoryController: the commands run in each console, oldest first.
package com.intellij.execution.console;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConsoleHistoryController {
  private static final Map<LanguageConsoleView, List<String>> histories = new WeakHashMap<>();

  private ConsoleHistoryController() { }

  public static synchronized void addToHistory(LanguageConsoleView consoleView, String command) {
    histories.computeIfAbsent(consoleView, k -> new CopyOnWriteArrayList<>()).add(command);
  }
}
