// Stand-in for the host's application functions (com.intellij.openapi.application): the stand-in host has no read or write lock, so actions run at once.
package com.intellij.openapi.application

fun <T> runReadAction(runnable: () -> T): T = runnable()
