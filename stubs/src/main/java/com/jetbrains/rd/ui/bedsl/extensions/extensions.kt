// Stand-in for the host's protocol UI builder extensions (com.jetbrains.rd.ui.bedsl.extensions): only the members this project calls.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeCollapsiblePanel
import com.jetbrains.ide.model.uiautomation.BeControl

fun BeControl.inCollapsiblePanel(title: String, expanded: Boolean): BeCollapsiblePanel = BeCollapsiblePanel(expanded)

fun BeControl.setVisibility(visible: Boolean) {
}
