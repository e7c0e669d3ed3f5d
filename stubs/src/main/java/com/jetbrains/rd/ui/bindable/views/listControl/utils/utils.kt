// Stand-in for the host's component helpers (rd.ui.bindable.views.listControl.utils): only the members this project calls.
package com.jetbrains.rd.ui.bindable.views.listControl.utils

import java.awt.Component

/** The component and its parents up to the root. */
fun Component.pathToRoot(): Sequence<Component> = generateSequence(this) { it.parent }
