// Stand-in for the host's protocol UI builder functions (com.jetbrains.rd.ui.bedsl): only the members this project calls.
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * The text and the action are ignored here; the host's button shows the text and runs the action.
 */
fun button(text: String, lifetime: Lifetime, action: () -> Unit): BeControl = BeControl()

fun link(text: String, lifetime: Lifetime, action: () -> Unit): BeLink = BeLink()

/** A link with this text that opens the URL. */
fun String.link(lifetime: Lifetime, url: String): BeLink = BeLink(this, url)

/** The control, with a client shortcut that runs the action while the lifetime lasts. */
fun BeControl.withCustomShortcut(lifetime: Lifetime, shortcut: com.intellij.openapi.actionSystem.ShortcutSet, consume: Boolean, action: () -> Unit): BeControl =
  com.jetbrains.ide.model.uiautomation.BeBehaviorControl(this)

/** The control, running the action on a client's double click while the lifetime lasts. */
fun BeControl.withDoubleClick(lifetime: Lifetime, action: () -> Unit): BeControl = com.jetbrains.ide.model.uiautomation.BeBehaviorControl(this)
