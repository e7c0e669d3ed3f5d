// Stand-in for the host's statistics of a protocol wire: only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.wire.stats

import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.platform.codeWithMe.wire.entities.data.EntityStatsData

/** How a wire counts its traffic: not at all, or for each protocol entity. */
enum class WireStatsMode { Off, PerEntity }

/** The traffic counted on a wire. */
interface WireStats {
  fun statsMode(): WireStatsMode

  /** The traffic of one protocol entity; counted in the PerEntity mode. */
  fun entityStats(id: RdId): EntityStatsData
}
