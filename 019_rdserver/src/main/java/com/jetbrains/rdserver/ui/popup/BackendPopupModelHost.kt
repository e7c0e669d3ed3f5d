package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.util.reactive.ViewableMap

/** A client's popups and balloons as the models it draws, each under its id while it is shown. */
class BackendPopupModelHost : Disposable {
  val uiModel: UiModel = UiModel()

  class UiModel {
    // Keyed by balloon id; an entry stays only while its balloon is shown.
    val beBalloons: ViewableMap<Int, BeBalloon> = ViewableMap()
  }

  override fun dispose() {
    // Clearing on dispose reports every balloon as removed to the map's viewers.
    uiModel.beBalloons.clear()
  }

  companion object {
    /**
     * One host per client session, taken from that session's services.
     */
    fun getInstance(session: ClientAppSession): BackendPopupModelHost = session.service<BackendPopupModelHost>()
  }
}
