package com.jetbrains.thinclient.options

/** Marks a settings page served by the backend. */
interface RemoteConfigurableMarker
