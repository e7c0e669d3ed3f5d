// Stand-in for the host's service functions (com.intellij.openapi.components): only the members this project calls.
package com.intellij.openapi.components

import com.intellij.openapi.application.ApplicationManager

inline fun <reified T : Any> service(): T =
  ApplicationManager.getApplication().getService(T::class.java)
  ?: throw IllegalStateException("Service not registered: ${T::class.java.name}")

inline fun <reified T : Any> ComponentManager.service(): T =
  getService(T::class.java) ?: throw IllegalStateException("Service not registered: ${T::class.java.name}")

inline fun <reified T : Any> serviceOrNull(): T? = ApplicationManager.getApplication().getService(T::class.java)
