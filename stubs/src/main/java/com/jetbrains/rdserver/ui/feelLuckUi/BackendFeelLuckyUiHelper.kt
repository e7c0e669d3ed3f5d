// Stand-in for the remote-development backend's BackendFeelLuckyUiHelper: only the members this project calls.
package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession

/** Marks what a client's action does with the UI while it runs, so that its popups go to that client. */
class BackendFeelLuckyUiHelper private constructor() {
  /** Runs the block under the marker: the stand-in host shows no popups, so it just runs it. */
  suspend fun <T> executeWithUiInteractionMarker(token: Any, block: () -> T): T = block()

  /** Lets the block build a component popup for the session: the stand-in host shows none, so it just runs it. */
  fun <T> allowComponentPopup(block: () -> T): T = block()

  companion object {
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = BackendFeelLuckyUiHelper()
  }
}
