// Stand-in for the host's rd protocol functions (com.jetbrains.rd.platform.protocol): only the members this project calls.
package com.jetbrains.rd.platform.protocol

import com.jetbrains.rd.util.reactive.IScheduler

val IScheduler.asRdDispatcher: RdDispatcher
  get() = RdDispatcher(this)
