// Stand-in for the host's DelegatingGlobalSearchScope: a scope that asks another.
package com.intellij.psi.search;

import com.intellij.openapi.vfs.VirtualFile;

public class DelegatingGlobalSearchScope extends GlobalSearchScope {
  protected final GlobalSearchScope myBaseScope;

  public DelegatingGlobalSearchScope(GlobalSearchScope baseScope) {
    super(baseScope.getProject());
    myBaseScope = baseScope;
  }

  @Override
  public boolean contains(VirtualFile file) {
    return myBaseScope.contains(file);
  }
}
