package com.intellij.lang.typescript.tsconfig;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.List;
import java.util.Set;

/** The project's tsconfig files: which one applies to a file, and which files each config can access. */
public interface TypeScriptConfigService {
  /**
   * One instance per project, taken from the project's services.
   */
  static TypeScriptConfigService getService(Project project) {
    return project.getService(TypeScriptConfigService.class);
  }

  boolean isAccessible(VirtualFile scope, VirtualFile referenced);

  Condition<VirtualFile> getAccessScope(VirtualFile scope);

  IntPredicate getFilterId(VirtualFile scope);

  Condition<VirtualFile> getIsInGraphCondition(VirtualFile scope);

  /**
   * Without orParent, getConfigForPsiFile uses this one.
   */
  TypeScriptConfig getPreferableConfig(VirtualFile scopeFile);

  boolean configGraphIncludesFile(VirtualFile file, TypeScriptConfig tsConfig);

  TypeScriptConfig getPreferableJSConfig(VirtualFile scopeFile);

  TypeScriptConfig parseConfigFile(VirtualFile file);

  ModificationTracker getTracker();

  boolean isImplicitIncludedNodeModulesFile(Project project, VirtualFile file, VirtualFile topDirectory);

  Set<VirtualFile> getIncludedFiles(VirtualFile file);

  /**
   * getConfigForPsiFile uses this one when orParent is true.
   */
  TypeScriptConfig getPreferableOrParentConfig(VirtualFile scopeFile);

  TypeScriptConfig getDirectIncludePreferableConfig(VirtualFile scopeFile);

  List<VirtualFile> getRootConfigFiles();

  GlobalSearchScope createConfigScope(TypeScriptConfig config);

  void addConfigListener(TypeScriptConfigListener listener, Disposable parent);
}
