// Stand-in for the host's protocol model (rd.ide.model) LocalChangesWindowModel: only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap

/** The client's Local Changes window: its title, its tree, and the diff it asks for. */
class LocalChangesWindowModel {
  val title = Property("")
  val tree = LocalChangesTreeModel()
  val showDiff = RdCall<Int, Unit>()
}

class LocalChangesTreeModel {
  val nodes = ViewableMap<Int, RdLocalChangesItem>()
  val roots = Property<List<Int>>(emptyList())
}
