// Stand-in for the host's OrderEnumerator: the stand-in host's modules have no libraries.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.util.Processor;

public class OrderEnumerator {
  public static OrderEnumerator orderEntries(Project project) {
    return new OrderEnumerator();
  }

  public static OrderEnumerator orderEntries(Module module) {
    return new OrderEnumerator();
  }

  public void forEachLibrary(Processor<? super Library> processor) { }
}
