// Stand-in for the host's what's-new ContentSource: only the members this project calls.
package com.intellij.platform.whatsNew;

import java.io.IOException;

public interface ContentSource {
  boolean isAvailable();

  String getContent() throws IOException;
}
