// Stand-in for the host's LibraryEx: only the members this project calls.
package com.intellij.openapi.roots.impl.libraries;

import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryProperties;

public interface LibraryEx extends Library {
  LibraryProperties<?> getProperties();
}
