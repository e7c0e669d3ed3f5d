// Stand-in for the host's modality permissions of the protocol (com.jetbrains.rdclient.protocol): only the members this project calls.
package com.jetbrains.rdclient.protocol

/** The stand-in's protocol runs its calls on any modality, so there is nothing to allow. */
class IPermittedModalities {
  fun allowPumpProtocolUnderCurrentModality() {}

  companion object {
    private val instance = IPermittedModalities()

    fun getInstance(): IPermittedModalities = instance
  }
}
