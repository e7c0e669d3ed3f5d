// Stand-in for the host's LogProvider extension point: only the members this project calls.
package com.intellij.ide.logsUploader;

import com.intellij.openapi.project.Project;

import java.nio.file.Path;
import java.util.List;

/** Adds log folders to the logs the host collects. */
public interface LogProvider {
  List<LogsEntry> getAdditionalLogFiles(Project project);

  /** Log files or folders gathered under one entry name. */
  final class LogsEntry {
    private final String entryName;
    private final List<Path> files;

    public LogsEntry(String entryName, List<Path> files) {
      this.entryName = entryName;
      this.files = files;
    }

    public String getEntryName() {
      return entryName;
    }

    public List<Path> getFiles() {
      return files;
    }
  }
}
