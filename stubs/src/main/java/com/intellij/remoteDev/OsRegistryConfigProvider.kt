// Stand-in for the host's OsRegistryConfigProvider: only the members this project calls.
package com.intellij.remoteDev

/** Settings an administrator puts in the system's registry; the stand-in reads them from system properties under [group]. */
class OsRegistryConfigProvider(private val group: String) {
  fun `is`(key: String, defaultValue: Boolean): Boolean = System.getProperty("$group.$key")?.toBoolean() ?: defaultValue
}
