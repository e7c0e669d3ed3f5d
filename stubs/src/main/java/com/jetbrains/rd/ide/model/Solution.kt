// Stand-in for the host's protocol model (rd.ide.model) Solution: only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

/** The backend's opened solution as the protocol shares it. */
class Solution {
  val solutionLifecycle = SolutionLifecycle()
}

class SolutionLifecycle {
  /** True once extensions may register with the solution. */
  val readyForExtsRegistration = Property(false)
}
