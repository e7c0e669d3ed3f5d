// Stand-in for the host's debugger value types: only the members this project calls.
package org.jetbrains.debugger.values

enum class ValueType {
  OBJECT, NUMBER, STRING, FUNCTION, BOOLEAN, ARRAY, NODE, UNDEFINED, NULL, SYMBOL, BIGINT
}
