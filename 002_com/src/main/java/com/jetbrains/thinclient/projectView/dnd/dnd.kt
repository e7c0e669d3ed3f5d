package com.jetbrains.thinclient.projectView.dnd

import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import kotlinx.coroutines.launch

/** Runs the drop on the backend, within the pane's lifetime. */
fun AbstractRdProjectViewDndAction.scheduleRunDndActionOnBackend(pane: ThinClientProjectViewPane) {
  val lifetime = pane.binding.lifetime
  lifetime.coroutineScope.launch {
    // Tied to the pane's lifetime: ending it cancels the coroutine and the call it waits on.
    pane.binding.model.runDndAction.startSuspending(lifetime, this@scheduleRunDndActionOnBackend)
  }
}
