package com.jetbrains.crypto.core.internal.primitives.ops.digests;

public class DeltaDigest {
}
