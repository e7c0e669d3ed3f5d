package com.jetbrains.crypto.core.key.rsa.spec.model;

public class RsaKeyParameters {
  public RsaKeyParameters(boolean p0, Object p1, short p2, long p3, Object p4) {}
}
