// Stand-in for the host's coroutine dispatchers (com.intellij.openapi.application): only the members this project calls.
package com.intellij.openapi.application

import java.util.concurrent.Executor
import javax.swing.SwingUtilities
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

private val edtDispatcher = Executor { SwingUtilities.invokeLater(it) }.asCoroutineDispatcher()

/** The UI thread's dispatcher: Swing's event dispatch thread. */
val Dispatchers.EDT: CoroutineDispatcher
  get() = edtDispatcher
