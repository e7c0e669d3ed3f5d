// Stand-in for the host's GlobalSearchScope: a set of files of a project.
package com.intellij.psi.search;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;

public abstract class GlobalSearchScope {
  public static final GlobalSearchScope EMPTY_SCOPE = new GlobalSearchScope() {
    @Override
    public boolean contains(VirtualFile file) {
      return false;
    }
  };

  private final Project project;

  protected GlobalSearchScope() {
    this(null);
  }

  protected GlobalSearchScope(Project project) {
    this.project = project;
  }

  public Project getProject() {
    return project;
  }

  public abstract boolean contains(VirtualFile file);

  public boolean accept(VirtualFile file) {
    return contains(file);
  }

  public boolean isSearchInModuleContent(Module aModule) {
    return true;
  }

  public boolean isSearchInLibraries() {
    return true;
  }

  public static GlobalSearchScope allScope(Project project) {
    return new GlobalSearchScope(project) {
      @Override
      public boolean contains(VirtualFile file) {
        return true;
      }
    };
  }

  public static GlobalSearchScope filesScope(Project project, Collection<? extends VirtualFile> files) {
    Set<VirtualFile> set = Set.copyOf(files);
    return new GlobalSearchScope(project) {
      @Override
      public boolean contains(VirtualFile file) {
        return set.contains(file);
      }
    };
  }

  /** The files of the scope whose extension is one of the file types' default extensions. */
  public static GlobalSearchScope getScopeRestrictedByFileTypes(GlobalSearchScope scope, FileType... fileTypes) {
    return new GlobalSearchScope(scope.getProject()) {
      @Override
      public boolean contains(VirtualFile file) {
        if (!scope.contains(file)) return false;
        for (FileType type : fileTypes) {
          // Compares extensions only, while IntelliJ asks each file's type, so files typed by name
          // or pattern differ.
          if (Objects.equals(file.getExtension(), type.getDefaultExtension())) return true;
        }
        return false;
      }
    };
  }
}
