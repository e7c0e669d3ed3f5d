package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.ActionTimestampSetModel

/**
 * An extension point for [ActionTimestampSet].
 */
interface BackendActionTimestampProvider {
  /**
   * Creates a timestamp set from the current [DataContext].
   */
  fun createSet(dataContext: DataContext): ActionTimestampSet

  /**
   * Creates a timestamp set from the client's [setModel].
   */
  fun createSet(setModel: ActionTimestampSetModel): ActionTimestampSet

  companion object {
    val EP = ExtensionPointName<BackendActionTimestampProvider>(decode("", 42, intArrayOf(63, 93, 115, 11, 84, 13, 81)))

    // The extension point name is stored XOR-encoded
    private fun decode(encoded: String, key: Int, table: IntArray): String {
      val chars = encoded.toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (key xor table[i % table.size])).toChar()
      }
      return String(chars).intern()
    }
  }
}
