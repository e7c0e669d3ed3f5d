package com.intellij.lang.typescript.resolve;

import com.intellij.lang.javascript.config.graph.JSImportGraph;
import com.intellij.lang.typescript.tsconfig.IntPredicate;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.DelegatingGlobalSearchScope;
import com.intellij.psi.search.GlobalSearchScope;

/** A scope that also filters files by id, so that searches can reject a file without asking the scope. */
public class GlobalSearchScopeWithIdFilter extends DelegatingGlobalSearchScope {
  private final IntPredicate idFilter;

  public GlobalSearchScopeWithIdFilter(GlobalSearchScope baseScope, IntPredicate idFilter) {
    super(baseScope);
    this.idFilter = idFilter;
  }

  @Override
  public boolean contains(VirtualFile file) {
    // The id test runs first, so the base scope sees only files whose id passes.
    return idFilter.contains(JSImportGraph.getFileId(file)) && super.contains(file);
  }
}
