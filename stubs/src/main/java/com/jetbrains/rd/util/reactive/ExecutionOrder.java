// Stand-in for the protocol library's (rd) ExecutionOrder: only the members this project calls.
package com.jetbrains.rd.util.reactive;

/** Whether a scheduler runs its actions in the order they were queued. */
public enum ExecutionOrder {
  Sequential,
  OutOfOrder
}
