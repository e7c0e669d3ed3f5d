// Stand-in for the host's StubIndex: the stand-in host parses nothing and so builds no stub indexes; every look-up finds nothing.
package com.intellij.psi.stubs;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Collection;
import java.util.List;

public final class StubIndex {
  private StubIndex() { }

  public static <K, T> Collection<T> getElements(StubIndexKey<K, ?> indexKey, K key, Project project, GlobalSearchScope scope,
                                                 Class<T> requiredClass) {
    return List.of();
  }
}
