package com.intellij.javascript.debugger

import org.jetbrains.debugger.CallFrame
import org.jetbrains.debugger.Vm

/**
 * The VM-wide variables the debugger console completes against; update() takes the VM that is
 * current now.
 */
class GlobalVariablesHolder(private val vmSupplier: () -> Vm?) {
  /**
   * Volatile, so a read on another thread sees the VM from the latest update.
   */
  @Volatile
  var vm: Vm? = null
    private set

  fun update() {
    // Set to null when the supplier has no VM.
    vm = vmSupplier()
  }
}

/**
 * The variables of the selected call frame, which the console sets after each evaluation and drops
 * on each session event; update() takes the VM that is current now.
 */
class LocalVariablesHolder(private val vmSupplier: () -> Vm?) {
  @Volatile
  var callFrame: CallFrame? = null

  @Volatile
  var vm: Vm? = null
    private set

  fun update() {
    vm = vmSupplier()
  }
}
