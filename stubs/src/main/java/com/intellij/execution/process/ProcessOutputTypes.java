// Stand-in for the host's ProcessOutputTypes: only the members this project calls.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

public interface ProcessOutputTypes {
  Key<Object> STDOUT = new Key<>("stdout");
  Key<Object> STDERR = new Key<>("stderr");
}
