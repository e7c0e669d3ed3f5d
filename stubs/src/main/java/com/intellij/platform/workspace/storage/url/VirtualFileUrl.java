// Stand-in for the host's VirtualFileUrl: only the members this project calls.
package com.intellij.platform.workspace.storage.url;

public interface VirtualFileUrl {
  /** A URL such as {@code file:///home/me/module.yaml}. */
  String getUrl();
}
