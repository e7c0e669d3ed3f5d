// Stand-in for the Amper plug-in's AmperModel: only the members this project calls.
package com.intellij.amper.project.entities

import com.intellij.platform.workspace.storage.url.VirtualFileUrl

/** An Amper module: its fragments and the templates it applies. */
class AmperModel(val fragments: List<Fragment>, val templates: List<VirtualFileUrl>) {
  class Fragment(val externalDependencies: List<Notation>) {
    sealed class Notation {
      class MavenDependency(val coordinates: String) : Notation()
    }
  }
}
