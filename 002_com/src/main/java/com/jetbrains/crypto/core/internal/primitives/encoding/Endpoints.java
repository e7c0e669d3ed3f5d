package com.jetbrains.crypto.core.internal.primitives.encoding;

public class Endpoints {
}
