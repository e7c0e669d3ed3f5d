package com.jetbrains.thinclient.connection

import com.intellij.openapi.util.Key
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionProperties

/** Keys under which the connection's data is kept on the application. */
object ConnectionKeys {
  /**
   * Key.create makes a distinct key on every call, so this one instance has to be used both to
   * store and to read the properties.
   */
  private val connectionProperties = Key.create<ConnectionProperties>("thinclient.connection.properties")

  fun connectionPropertiesKey(): Key<ConnectionProperties> = connectionProperties
}
