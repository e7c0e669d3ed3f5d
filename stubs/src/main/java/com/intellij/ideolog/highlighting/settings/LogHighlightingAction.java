// Stand-in for the log-viewer plug-in's LogHighlightingAction: only the members this project calls.
package com.intellij.ideolog.highlighting.settings;

public enum LogHighlightingAction {
  HIGHLIGHT_FIELD, HIGHLIGHT_MATCH, HIGHLIGHT_LINE, HIDE
}
