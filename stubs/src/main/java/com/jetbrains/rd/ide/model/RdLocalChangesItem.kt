// Stand-in for the host's protocol model (rd.ide.model) RdLocalChangesItem: only the members this project calls.
package com.jetbrains.rd.ide.model

/** A node of the local-changes tree as the client shows it. */
data class RdLocalChangesItem(
  val children: List<Int>,
  val text: String,
  val icon: IconModel?,
  val isHelperNode: Boolean,
  val backgroundColor: AbstractColor?,
)
