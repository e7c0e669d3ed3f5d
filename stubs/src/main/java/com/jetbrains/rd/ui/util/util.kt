// Stand-in for the host's UI model helpers (com.jetbrains.rd.ui.util): only the members this project calls.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet

/** The shortcuts as the client shows them: the stand-in host has no keymap, so none. */
fun getStringPresentation(shortcutSet: ShortcutSet): List<String>? = null
