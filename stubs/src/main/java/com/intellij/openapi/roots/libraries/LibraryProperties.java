// Stand-in for the host's LibraryProperties: only the members this project calls.
package com.intellij.openapi.roots.libraries;

public abstract class LibraryProperties<T> {
}
