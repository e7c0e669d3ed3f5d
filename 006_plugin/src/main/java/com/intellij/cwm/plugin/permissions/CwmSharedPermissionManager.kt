package com.intellij.cwm.plugin.permissions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** The permissions granted to each client of the project; what grants them is not in the source, so none is granted here. */
@Service(Service.Level.PROJECT)
class CwmSharedPermissionManager {
  private val models = ConcurrentHashMap<ClientId, CwmClientPermissionModel>()

  /**
   * Keyed by client id. Under a race getOrPut may build a spare model, but every caller gets the
   * stored one.
   */
  fun getClientPermissionModel(session: ClientProjectSession): CwmClientPermissionModel =
    models.getOrPut(session.clientId) { CwmClientPermissionModel() }

  companion object {
    fun getInstance(project: Project): CwmSharedPermissionManager = project.service()
  }
}

class CwmClientPermissionModel {
  /**
   * A concurrent set, so grants may be added and read from several threads.
   */
  val granted: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/** The granted permissions' names, in order, as the usage statistics report them. */
fun CwmClientPermissionModel.toStatisticsData(): List<String> = granted.sorted()
