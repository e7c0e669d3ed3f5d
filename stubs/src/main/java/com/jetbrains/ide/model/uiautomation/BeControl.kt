// Stand-in for the host's UI-automation model BeControl: only the members this project calls.
package com.jetbrains.ide.model.uiautomation

/** A control of a UI that the host describes over the protocol; the stand-in draws nothing. */
open class BeControl
