// Stand-in for the host's default starter (IdeStarter): the stand-in host has no frame to show, so it starts nothing.
package com.intellij.idea

import com.intellij.openapi.application.ModernApplicationStarter

open class IdeStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {}
}
