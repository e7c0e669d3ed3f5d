package com.jetbrains.crypto.core.internal.primitives.ops;

public class Hasher {
}
