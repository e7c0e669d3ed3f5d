package com.jetbrains.thinclient.lux.rendering

/** Told of a renderer's work on a mirrored panel. */
interface LuxRendererListener
