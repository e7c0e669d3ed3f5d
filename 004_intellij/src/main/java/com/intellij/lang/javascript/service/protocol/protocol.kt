package com.intellij.lang.javascript.service.protocol

import com.google.gson.JsonObject

/** An object sent to a language service as JSON. */
interface JSLanguageServiceObject

/** A command sent to a language service under its name. */
interface JSLanguageServiceSimpleCommand : JSLanguageServiceObject {
  val command: String
}

/** A service's answer to a command: the JSON object it sent back. */
class JSLanguageServiceAnswer(val element: JsonObject)

/** The base of the bodies read from a service's answers. */
open class JSLanguageServiceResponse

/** A path of this machine as the service is sent it. */
class LocalFilePath private constructor(val path: String) {
  /**
   * Equal only for identical path text. create stores the path as given, so "a/b" and "a/./b"
   * differ.
   */
  override fun equals(other: Any?): Boolean = other is LocalFilePath && other.path == path

  override fun hashCode(): Int = path.hashCode()

  override fun toString(): String = path

  companion object {
    @JvmStatic
    fun create(path: String): LocalFilePath = LocalFilePath(path)
  }
}
