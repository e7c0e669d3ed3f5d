// Stand-in for the host's TypeScriptLibraryProvider: the stand-in host bundles no TypeScript libraries.
package com.intellij.lang.typescript.library;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.Set;

public class TypeScriptLibraryProvider {
  private static final TypeScriptLibraryProvider instance = new TypeScriptLibraryProvider();

  public static TypeScriptLibraryProvider getService(Project project) {
    // The project is ignored, so one instance serves all, where the host keeps one per project.
    return instance;
  }

  public static Set<VirtualFile> getAllLibraries(Project project) {
    return Set.of();
  }

  public IntSet getLibrariesIds(boolean predefined) {
    return new IntOpenHashSet();
  }

  public IntSet getEffectiveLibrariesIds() {
    return new IntOpenHashSet();
  }
}
