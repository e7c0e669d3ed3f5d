package com.jetbrains.crypto.core.internal.primitives.ops.params;

public class ChainKeyParams {
}
