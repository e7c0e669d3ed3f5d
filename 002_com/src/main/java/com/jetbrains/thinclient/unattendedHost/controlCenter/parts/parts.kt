package com.jetbrains.thinclient.unattendedHost.controlCenter.parts

/** Whether the user has detached the control center's popup from the toolbar. */
@Volatile
internal var detached: Boolean = false

/**
 * Volatile, so a change made on any thread is seen by the next read.
 */
internal fun isDetached(): Boolean = detached
