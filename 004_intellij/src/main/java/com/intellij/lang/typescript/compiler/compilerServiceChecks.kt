package com.intellij.lang.typescript.compiler

import com.google.gson.JsonObject

/** Fails when the service answered that the file belongs to no project, which tests must never see. */
internal fun assertIsNotNoProjectError(element: JsonObject) {
  val success = element["success"]
  val message = element["message"]
  // Only a primitive "success" reading false with a message starting "No Project" fails; a missing
  // field, true, or other message passes.
  if (success != null && success.isJsonPrimitive && !success.asBoolean && message != null && message.asString.startsWith("No Project")) {
    throw AssertionError("TypeScript service answered: " + message.asString)
  }
}
