// Stand-in for the host's protocol models (rd.ide.model) of drag and drop in views: only the members this project calls.
package com.jetbrains.rd.ide.model

/** Whether a drop copies or moves. */
enum class RdDndActionType { Copy, Move }

/** Where a drop puts things beside the target: into it, before it or after it. */
enum class RdDndOrderType { None, Before, After }

/** What a target node accepts: drops into it, or also before and after it. */
enum class RdDndTargetType { Default, Ordered }
