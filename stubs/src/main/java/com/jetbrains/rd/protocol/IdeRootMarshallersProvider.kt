// Stand-in for the host's IdeRootMarshallersProvider: only the members this project calls.
package com.jetbrains.rd.protocol

import com.jetbrains.rd.framework.ISerializersProvider

/** Provides the IDE's root marshallers to a protocol's serializers. */
object IdeRootMarshallersProvider : ISerializersProvider
