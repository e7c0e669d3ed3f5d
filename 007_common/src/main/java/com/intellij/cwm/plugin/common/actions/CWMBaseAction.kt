package com.intellij.cwm.plugin.common.actions

/** Marks the actions of a Code With Me session. */
interface CWMBaseAction
