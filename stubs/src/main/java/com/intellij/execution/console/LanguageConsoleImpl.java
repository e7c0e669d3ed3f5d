// Stand-in for the host's LanguageConsoleImpl: only the members this project calls.
package com.intellij.execution.console;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.openapi.editor.Editor;

/** A console with an input editor below its output. */
public abstract class LanguageConsoleImpl extends ConsoleViewImpl {
  public abstract Editor getConsoleEditor();
}
