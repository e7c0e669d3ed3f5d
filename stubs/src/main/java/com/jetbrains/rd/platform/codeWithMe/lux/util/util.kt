// Stand-in for the host's mirroring helpers (rd.platform.codeWithMe.lux.util): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.lux.util

/** Sets the field of that name, declared in the object's class or a superclass, whatever its access. */
fun Any.setField(name: String, value: Any?) {
  var type: Class<*>? = javaClass
  while (type != null) {
    val field = type.declaredFields.firstOrNull { it.name == name }
    if (field != null) {
      field.isAccessible = true
      field.set(this, value)
      return
    }
    type = type.superclass
  }
  throw NoSuchFieldException(name)
}
