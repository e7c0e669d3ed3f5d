// Stand-in for the host's FilenameIndex: the files of a name under the project's folder, found by walking it.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

public final class FilenameIndex {
  private FilenameIndex() { }

  public static Collection<VirtualFile> getVirtualFilesByName(String name, GlobalSearchScope scope) {
    Project project = scope.getProject();
    if (project == null || project.getBasePath() == null) return List.of();
    // Walks the project folder on each call, where IntelliJ looks in an index.
    try (Stream<Path> files = Files.walk(Path.of(project.getBasePath()))) {
      return files.filter(p -> p.getFileName() != null && p.getFileName().toString().equals(name))
        .map(p -> LocalFileSystem.getInstance().findFileByNioFile(p))
        .filter(Objects::nonNull)
        .filter(scope::contains)
        .toList();
    }
    catch (IOException e) {
      return List.of();
    }
  }
}
