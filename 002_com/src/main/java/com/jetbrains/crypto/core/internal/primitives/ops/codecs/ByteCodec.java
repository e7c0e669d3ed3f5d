package com.jetbrains.crypto.core.internal.primitives.ops.codecs;

public class ByteCodec {
}
