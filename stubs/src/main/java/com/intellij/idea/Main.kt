// Stand-in for the host's launcher: starts the application starter named by the first argument, then opens the
// project folder named by the last one. Usage: <command> [arguments] <project folder>
package com.intellij.idea

import com.intellij.ide.findStarter
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.project.ProjectManager
import kotlinx.coroutines.runBlocking

fun main(args: Array<String>) {
  val command = args.firstOrNull() ?: error("Usage: <command> [arguments] <project folder>")
  val starter = findStarter(command) ?: error("No application starter is registered as '$command'")
  val arguments = args.toList()
  try {
    starter.premain(arguments)
    runBlocking {
      if (starter is ModernApplicationStarter) starter.start(arguments) else starter.main(arguments)
    }
    ProjectManager.getInstance().loadAndOpenProject(args.last())
  }
  catch (e: Throwable) {
    System.err.println("The start stopped:")
    e.printStackTrace()
    throw e
  }
}
