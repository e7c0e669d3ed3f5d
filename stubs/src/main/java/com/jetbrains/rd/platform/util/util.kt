// Stand-in for the host's rd platform functions (com.jetbrains.rd.platform.util): only the members this project calls.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.nio.channels.WritableByteChannel

private val projectLifetimeKey = Key.create<LifetimeDefinition>("rd.project.lifetime")

/** The project's lifetime: it ends when the project is disposed. */
val Project.lifetime: Lifetime
  get() = synchronized(this) {
    projectLifetimeKey.get(this) ?: LifetimeDefinition().also { definition ->
      projectLifetimeKey.set(this, definition)
      Disposer.register(this, Disposable { definition.terminate() })
    }
  }

/** A property kept in the holder's user data, under a key made once for the property. */
fun <T> userData(): ReadWriteProperty<UserDataHolder, T?> = object : ReadWriteProperty<UserDataHolder, T?> {
  private var key: Key<T>? = null

  private fun key(property: KProperty<*>): Key<T> = synchronized(this) { key ?: Key.create<T>(property.name).also { key = it } }

  override fun getValue(thisRef: UserDataHolder, property: KProperty<*>): T? = thisRef.getUserData(key(property))

  override fun setValue(thisRef: UserDataHolder, property: KProperty<*>, value: T?) = thisRef.putUserData(key(property), value)
}

/** Reads until the buffer is full; false when the channel ends first. */
fun readAll(channel: ReadableByteChannel, buffer: ByteBuffer): Boolean {
  while (buffer.hasRemaining()) {
    if (channel.read(buffer) < 0) return false
  }
  return true
}

/** Writes the whole buffer; false when the channel is closed first. */
fun writeAll(channel: WritableByteChannel, buffer: ByteBuffer): Boolean {
  while (buffer.hasRemaining()) {
    if (!channel.isOpen) return false
    channel.write(buffer)
  }
  return true
}

/** The protocol library's logger factory over the host's log. */
object IdeaRdLoggerFactor : com.jetbrains.rd.util.ILoggerFactory

/** Tree walks over any node type, given how to reach its children or its parent. */
object TreeTraverse {
  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    yield(root)
    for (child in children(root)) yieldAll(descendantsDfs(child, children))
  }

  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)
}

/** The project of the data context, if it has one. */
fun com.intellij.openapi.actionSystem.DataContext.getProject(): Project? = com.intellij.openapi.actionSystem.CommonDataKeys.PROJECT.getData(this)
