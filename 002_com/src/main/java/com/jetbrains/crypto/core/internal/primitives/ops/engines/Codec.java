package com.jetbrains.crypto.core.internal.primitives.ops.engines;

public class Codec {
  public Codec(short p0, long p1, Object p2) {}
}
