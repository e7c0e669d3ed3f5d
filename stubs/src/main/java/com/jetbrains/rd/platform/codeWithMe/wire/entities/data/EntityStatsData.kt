// Stand-in for the host's traffic counters of one protocol entity: only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.wire.entities.data

/** The messages and bytes sent and received for one protocol entity. */
class EntityStatsData
