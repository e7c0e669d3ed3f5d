// Stand-in for the host's JSConfig: a JavaScript or TypeScript project config file.
package com.intellij.lang.javascript.config;

import com.intellij.openapi.vfs.VirtualFile;

public interface JSConfig {
  VirtualFile getConfigFile();
}
