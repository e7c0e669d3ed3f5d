// Stand-in for the host's ReadAndWriteScope: what a read part of readAndWriteAction ends with.
package com.intellij.openapi.application

interface ReadAndWriteScope {
  fun <T> value(value: T): ReadResult<T> = ReadResult.value(value)

  fun <T> writeAction(action: () -> T): ReadResult<T> = ReadResult.writeAction(action)
}
