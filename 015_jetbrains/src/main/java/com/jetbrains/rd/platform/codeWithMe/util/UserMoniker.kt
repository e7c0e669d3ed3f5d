package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.platform.codeWithMe.W.Q.W.N

/** The connected user's moniker: the session layer that knows it is not in the source, so there is none. */
val N.userMoniker: String?
  get() = null
