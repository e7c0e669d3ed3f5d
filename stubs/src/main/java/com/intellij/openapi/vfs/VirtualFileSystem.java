// Stand-in for the host's VirtualFileSystem: only the members this project calls.
package com.intellij.openapi.vfs;

public abstract class VirtualFileSystem {
}
