// Stand-in for the protocol library's (rd) string functions: only the members this project calls.
package com.jetbrains.rd.util.string

/** The value's text for the log; "null" for none. */
fun Any?.printToString(): String = toString()
