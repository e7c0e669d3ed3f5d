// Stand-in for the host's views of backend UI controls (com.jetbrains.rd.ui.bindable): only the members this project calls.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JPanel

/** The Swing view of a backend control; the stand-in renders no controls, so the view is an empty panel. */
fun getView(control: BeControl, lifetime: Lifetime): JComponent = JPanel()
