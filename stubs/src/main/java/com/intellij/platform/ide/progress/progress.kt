// Stand-in for the host's background progress (com.intellij.platform.ide.progress): the stand-in host shows no progress, so the action just runs.
package com.intellij.platform.ide.progress

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> withBackgroundProgress(project: Project, title: String, cancellable: Boolean = true, action: suspend CoroutineScope.() -> T): T =
  coroutineScope(action)

@JvmName("withBackgroundProgressOfProject")
suspend fun <T> Project.withBackgroundProgress(title: String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T =
  coroutineScope(action)
