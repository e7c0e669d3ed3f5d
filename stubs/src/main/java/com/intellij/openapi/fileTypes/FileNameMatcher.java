// Stand-in for the host's FileNameMatcher: only the members this project calls.
package com.intellij.openapi.fileTypes;

public interface FileNameMatcher {
  boolean acceptsCharSequence(CharSequence fileName);
}
