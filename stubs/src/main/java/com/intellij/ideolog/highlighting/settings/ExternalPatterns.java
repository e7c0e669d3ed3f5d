// Stand-in for the log-viewer plug-in's ExternalPatterns extension interface: only the members this project calls.
package com.intellij.ideolog.highlighting.settings;

import java.util.List;

public interface ExternalPatterns {
  List<LogParsingPattern> getParsingPatterns();

  List<LogHighlightingPattern> getHighlightingPatterns();
}
