// Stand-in for the protocol library's (rd) Serializers: only the members this project calls.
package com.jetbrains.rd.framework

/** Gives serializers for a protocol. */
interface ISerializersProvider

/** A protocol's serializers: the registered types, from the provider. */
class Serializers(val provider: ISerializersProvider? = null) {
  private val types = java.util.concurrent.CopyOnWriteArrayList<Class<*>>()

  fun register(type: Class<*>) {
    types.addIfAbsent(type)
  }
}

enum class IdKind { Client, Server }

/** Makes the ids of a protocol's entities, for one side. */
class Identities(val kind: IdKind)
