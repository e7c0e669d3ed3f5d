// Stand-in for the host's workspace-model functions (com.intellij.workspaceModel.ide): only the members this project calls.
package com.intellij.workspaceModel.ide

import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import java.nio.file.Path

fun VirtualFileUrl.toPath(): Path = Path.of(url.removePrefix("file://"))
