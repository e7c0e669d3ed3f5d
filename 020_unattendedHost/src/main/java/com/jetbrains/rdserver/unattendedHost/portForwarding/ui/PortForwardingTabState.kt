/*
 * Holds the observable state of a port forwarding tab, keeping ports in three lists by kind:
 * reverse, direct and exposed. Adding or removing a port routes it to its kind's list by its
 * runtime type. Any change to those three lists rebuilds allForwardedPorts as their concatenation
 * in that order. Index-based removal walks the same order, so an index into allForwardedPorts maps
 * to one element of a kind list.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

internal data class PortForwardingTabState(
  var isSaving: Boolean = false,
  val hasPorts: Property<Boolean> = Property(false),
  val selectedPort: Property<ForwardedPortUiData?> = Property(null),

  val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),

  val isRemote: Property<Boolean> = Property(false),

  val hasUnsavedChanges: OptProperty<Boolean> = OptProperty(false),

  var hasNoInputErrors: Property<Boolean> = Property(true)
) {

  /**
   * This order must match the order used in updateAllForwardedPortsList, or removeForwardedPortAt
   * would remove a different port than the one shown at that index.
   */
  private val allListsForForwardedPorts: List<ViewableList<ForwardedPortUiData>> =
    listOf(
      reverseForwardPorts,
      directForwardPorts,
      exposedPorts
    )

  init {
    // When any of the lists that holds forwarded ports changes, we update viewable list with all forwarded ports.
    for (list in allListsForForwardedPorts) {
      // Subscribed for an eternal lifetime, so the combined list is rebuilt on every add or remove
      // for as long as this object lives.
      list.advise(Lifetime.Eternal) { _ ->
        updateAllForwardedPortsList()
      }
    }
  }

  fun getAllListsForForwardedPorts(): List<ViewableList<ForwardedPortUiData>> {
    return allListsForForwardedPorts
  }

  /**
   * Example with sizes 2, 3 and 1: index 3 fails 3 < 2, then passes 3 < 5 and removes element 1 of
   * directForwardPorts; an index of 6 or more returns null.
   */
  fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
    var startOffset = 0
    allListsForForwardedPorts.forEach {
      if (index < startOffset + it.size) {
        return it.removeAt(index - startOffset)
      }
      startOffset += it.size
    }
    return null
  }

  fun addForwardedPort(portData: ForwardedPortUiData) {
    findTargetForwardedPortsList(portData).add(portData)
  }

  fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
    // Each port is added separately, so the combined list is rebuilt once per port.
    portsData.forEach { addForwardedPort(it) }
  }

  fun removeForwardedPort(portData: ForwardedPortUiData) {
    findTargetForwardedPortsList(portData).remove(portData)
  }

  private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData): ViewableList<ForwardedPortUiData> {
    return when (portUiData) {
      is ForwardedReversePortUiData -> reverseForwardPorts
      is ForwardedExposedPortUiData -> exposedPorts
      is ForwardedDirectPortUiData -> directForwardPorts

      else -> {
        val name = portUiData::class.java.simpleName
        // Any other subtype throws IllegalStateException.
        error("Unknown forwarded port data type: $name")
      }
    }
  }

  private fun updateAllForwardedPortsList() {
    // Rebuilt in full rather than patched, so allForwardedPorts subscribers see a clear followed
    // by re-adds.
    allForwardedPorts.clear()

    allForwardedPorts.addAll(reverseForwardPorts)
    allForwardedPorts.addAll(directForwardPorts)
    allForwardedPorts.addAll(exposedPorts)
  }
}
