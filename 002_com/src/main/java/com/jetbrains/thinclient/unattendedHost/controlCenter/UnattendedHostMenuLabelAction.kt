package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.util.Key

/** The toolbar's host label: the presentation's status goes under [STATUS_KEY]. */
class UnattendedHostMenuLabelAction {
  companion object {
    /**
     * Writers of the status and the label must share this one key instance.
     */
    val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.status")
  }
}
