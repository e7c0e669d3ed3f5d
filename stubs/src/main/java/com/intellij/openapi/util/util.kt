// Stand-in for the host's user-data functions (com.intellij.openapi.util): only the members this project calls.
package com.intellij.openapi.util

/** Removes the key's value from the holder and returns it. */
fun <T> UserDataHolder.removeUserData(key: Key<T>): T? {
  val value = getUserData(key)
  putUserData(key, null)
  return value
}
