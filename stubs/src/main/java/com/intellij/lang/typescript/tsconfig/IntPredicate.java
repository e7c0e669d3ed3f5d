// The tsconfig service's filter of file ids (the project's own type of package com.intellij.lang.typescript.tsconfig),
// kept with the stand-ins because the host's typings registry stand-in hands one out.
package com.intellij.lang.typescript.tsconfig;

@FunctionalInterface
public interface IntPredicate {
  boolean contains(int id);
}
